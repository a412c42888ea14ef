/*
 * Holds the eye color nodes for an owner and which one is selected, and writes that selection to
 * JSON and reads it back under key "a". parseState loads the base data first, then the selection.
 * If the input is an empty string, parsing fails, or the stored id resolves to nothing, selected
 * is null, and reset falls back to item 1.
 */
package br.com.garbetia.baixarpouinfinito.shop.eyecolors;

import org.json.JSONObject;

import br.com.garbetia.baixarpouinfinito.dialog.ItemCollection;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

public class EyeColorManager extends ItemCollection {
	
	public EyeColorNode selected;

	public EyeColorManager(LockableItem owner) {
		super(new EyeColorCatalog(), owner);
	}

	@Override
	protected LockableItem createItem(Tile manager) {
		return new EyeColorNode(manager, this);
	}

	@Override
	public void reset() {
		this.selected = (EyeColorNode) loadItem(1);
	}
	
	@Override
	public void parseState(String state, int version, int levelId) {
		if(!state.equals("")) {
			try {
				JSONObject data = new JSONObject(state);
				
				super.loadFromJson(data, version, levelId);
				
				// For data saved under a levelId below 74, item 1 has its gems and speed cleared
				// after loading.
				if (levelId < 74) {
					LockableItem eyeColor = this.getItem(1);
					
					eyeColor.resetGems();
					eyeColor.resetSpeed();
				}
				
				this.selected = (EyeColorNode) this.getItem(data.optInt("a"));
				
			} catch(Exception e) {}
		}
		
		if(this.selected == null) this.reset();
	}
	
	@Override
	public JSONObject toJson() {
		JSONObject data = super.toJson();
		
		// Nothing is added when the base JSON is null, and any exception from put is swallowed.
		if(data != null) {
			try {
				data.put("a", this.selected.getItemId());
			}catch(Exception e){}
		}
		
		return data;
	}
}
