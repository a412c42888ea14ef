/*
 * Holds the nineteen pools and the one currently chosen, and saves both as a single JSON text that
 * it can read back.
 */
package br.com.garbetia.baixarpouinfinito.pools;

import br.com.garbetia.baixarpouinfinito.network2.ItemList;
import br.com.garbetia.baixarpouinfinito.config.GameState;

import org.json.JSONObject;
import org.json.JSONStringer;

public class PoolCatalog extends ItemList {
	public Pool selected;
	
	public PoolCatalog(GameState pScreen) {
		super(pScreen);
		// i from 1 to 19 gives indices 101 to 119, all at cost 100 with the same two prices.
		for (int i = 1; i <= 19; ++i) {
			addItem(new Pool(100, 100 + i, 1999, 30));
		}
	}
	
	@Override
	public String getTitle() {
		String lTitle = "";
		
		try {
			JSONStringer lStringer = new JSONStringer();
			// This produces {"i": items, "a": selected index}; any failure, including a null
			// selection, leaves the title empty.
			lStringer.object().key("i").value(toJson()).key("a").value(selected.index).endObject();
			lTitle = lStringer.toString();
		} catch (Exception ex) {}
		
		return lTitle;
	}

	@Override
	public void load(String pTitle, int pGained, int pPurchases) {
		if (!pTitle.equals("")) {
			try {
				JSONObject lObject = new JSONObject(pTitle);
				loadItems(lObject, pGained, pPurchases);
				
				// optInt gives 0 when "a" is absent, so the lookup fails and the default below is
				// used.
				selected = (Pool)findById(lObject.optInt("a"));
			} catch (Exception ex) {
			}
		}
		if (selected == null) {
			selectDefault();
		}
	}
	
	public void selectDefault() {
		// Index 106 is level 6, which is granted and unlocked so a selection always exists.
		selected = (Pool)findById(106);
		selected.gained.set(1);
		selected.locked = false;
	}
}
