/*
 * Saves and restores the player's hats for the HatCatalog tree, along with the one hat currently
 * worn. The worn hat is stored under the JSON key "a" and remapped through the catalog's adjust on
 * load.
 */
package br.com.garbetia.baixarpouinfinito.avatar;

import br.com.garbetia.baixarpouinfinito.dialog.ItemCollection;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

import org.json.JSONObject;

public class HatStore extends ItemCollection {

	/**
	 * Null when no hat is worn; written by HatPurchaseScreen and RemoveHatButton.
	 */
	public HatItemNode selectedHat;

	public HatStore() {
		super(new HatCatalog(), null);
	}

	@Override
	public void reset() {
	}

	@Override
	public void parseState(String jsonString, int newVer, int currVer) {
		// An empty string skips loading entirely. Any exception while parsing or restoring is
		// swallowed, so selectedHat keeps its value if the exception comes before it is set.
		if (!jsonString.equals("")) {
			try {
				JSONObject json = new JSONObject(jsonString);
				loadFromJson(json, newVer, currVer);
				// The saved id goes through owner.adjust before lookup, so ids from older saves
				// find their current item.
				selectedHat = (HatItemNode) getItem(owner.adjust(json.optInt("a"), newVer, currVer));
			} catch (Exception e) {}
		}
	}

	@Override
	public JSONObject toJson() {
		JSONObject json = super.toJson();
		if (json != null) {
			try {
				// Key "a" is written only when a hat is worn, and optInt then reads 0 on load.
				if (selectedHat != null) {
					json.put("a", selectedHat.getItemId());
				}
			} catch (Exception e) {}
		}
		return json;
	}

	@Override
	protected LockableItem createItem(Tile item) {
		return new HatItemNode(item, this);
	}
}
