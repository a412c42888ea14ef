/*
 * Holds the eight potion kinds in a fixed order and saves or restores their state as JSON.
 * getTitle wraps toJson under the key i, and load parses such a string back through loadItems.
 * Both methods swallow any exception. A failed save therefore yields an empty string, and a failed
 * load leaves the potions as constructed or as far as loading got.
 */
package br.com.garbetia.baixarpouinfinito.shop.potions;

import br.com.garbetia.baixarpouinfinito.network2.ItemList;
import br.com.garbetia.baixarpouinfinito.dialog.Stage;
import br.com.garbetia.baixarpouinfinito.shop.potions.kinds.AdultPotion;
import br.com.garbetia.baixarpouinfinito.shop.potions.kinds.BabyPotion;
import br.com.garbetia.baixarpouinfinito.shop.potions.kinds.EnergizerPotion;
import br.com.garbetia.baixarpouinfinito.shop.potions.kinds.FatBurnerPotion;
import br.com.garbetia.baixarpouinfinito.shop.potions.kinds.HealthPotion;
import br.com.garbetia.baixarpouinfinito.shop.potions.kinds.HungerPotion;
import br.com.garbetia.baixarpouinfinito.shop.potions.kinds.MaxPotion;
import br.com.garbetia.baixarpouinfinito.shop.potions.kinds.SmallHealthPotion;
import br.com.garbetia.baixarpouinfinito.config.GameState;

import org.json.JSONObject;
import org.json.JSONStringer;

public class PotionData extends ItemList {
	
	public PotionData(GameState screen) {
		super(screen);
		
		addItem(new SmallHealthPotion());
		addItem(new HealthPotion());
		addItem(new FatBurnerPotion());
		addItem(new EnergizerPotion());
		addItem(new MaxPotion());
		addItem(new HungerPotion());
		addItem(new AdultPotion());
		addItem(new BabyPotion());
	}

	@Override
	public String getTitle() {
		String title = "";
		try {
			JSONStringer stringer = new JSONStringer();
			stringer.object().key("i").value(toJson()).endObject();
			title = stringer.toString();
		} catch (Exception e) {}
		return title;
	}

	@Override
	public void load(String title, int version, int strategy) {
		// An empty saved string skips loading entirely and keeps the constructed defaults.
		if (!title.equals("")) {
			try {
				JSONObject json = new JSONObject(title);
				loadItems(json, version, strategy);
				
				// For older saves (strategy below 74), the potion built with id 1 (HealthPotion)
				// gets its gained and bought counts set to 2.
				if (strategy < 74) {
					Stage pot = findById(1);
					pot.gained.set(2);
					pot.bought.setValue(2);
				}
			} catch (Exception e) {}
		}
	}

	// first potion
	public void refreshFirst() {
		((Potion) findById(1)).gained.add(2);
	}
}
