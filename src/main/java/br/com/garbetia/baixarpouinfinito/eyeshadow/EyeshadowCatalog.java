/*
 * Keeps the player's eyeshadow slots and which one is worn, over an EyeshadowCategory, and saves
 * them as JSON. toJson writes the worn slot's item id under "a", and parseState reads it back
 * after loadFromJson.
 */
package br.com.garbetia.baixarpouinfinito.eyeshadow;

import org.json.JSONObject;

import br.com.garbetia.baixarpouinfinito.dialog.ItemCollection;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

public class EyeshadowCatalog extends ItemCollection {
	
	/**
	 * The worn slot; null means no eyeshadow, and then toJson leaves out "a".
	 */
	public EyeshadowSlot selected;
	
	public EyeshadowCatalog(LockableItem aOwner) {
		super(new EyeshadowCategory(), aOwner);
	}
	
	@Override
	protected LockableItem createItem(Tile aItem) {
		return new EyeshadowSlot(aItem, this);
	}
	
	@Override
	public void reset() {
	}
	
	@Override
	public void parseState(String aState, int aLen, int aCount) {
		// An empty state is skipped. A parse or cast failure is swallowed, so whatever
		// loadFromJson finished stays loaded.
		if (!aState.equals("")) {
			try {
				final JSONObject collection = new JSONObject(aState);
				loadFromJson(collection, aLen, aCount);
				// optInt gives 0 when "a" is missing.
				selected = (EyeshadowSlot) getItem(collection.optInt("a"));
			} catch (Exception e) {
			}
		}
	}
	
	@Override
	public JSONObject toJson() {
		final JSONObject json = super.toJson();
		if(json != null) {
			try {
				if(selected != null) {
					json.put("a", selected.getItemId());
				}
			} catch(Exception e) {
			}
		}
		return json;
	}

}
