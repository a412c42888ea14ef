/*
 * Collection backed by a WigCatalog whose items are WigItemRef wrappers, with one selected item
 * stored under the JSON key a. parseState loads the items, then maps the stored id through
 * owner.adjust within the given id range to find the selected one; toJson writes that id back out.
 * Exceptions while parsing or writing are caught and dropped.
 */
package br.com.garbetia.baixarpouinfinito.state;

import br.com.garbetia.baixarpouinfinito.dialog.ItemCollection;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

import org.json.JSONObject;

public class WorldState extends ItemCollection {
	public WigItemRef worldButton;

	public WorldState() {
		super(new WigCatalog(), null);
	}

	@Override
	protected LockableItem createItem(Tile unlockStage) {
		return new WigItemRef(unlockStage, this);
	}

	@Override
	public void reset() {

	}

	@Override
	public void parseState(String input, int minId, int maxId) {
		if (!input.equals("")) {
			try {
				JSONObject json = new JSONObject(input);
				loadFromJson(json, minId, maxId);

				// optInt gives 0 when key a is missing, and that 0 is still passed through adjust.
				worldButton = (WigItemRef) getItem(owner.adjust(json.optInt("a"), minId, maxId));
			} catch (Exception e) {
			}
		}
	}

	@Override
	public JSONObject toJson() {
		JSONObject json = super.toJson();
		if (json != null) {

			try {
				// With nothing selected the key is left out of the JSON.
				if (worldButton != null) {
					json.put("a", worldButton.getItemId());
				}

			} catch (Exception e) {
			}
		}
		return json;
	}

}
