/*
 * The saved eyelash collection, backed by an EyelashGrid, which creates an EyelashEntry for each
 * tile and tracks the selected one. toJson writes the selection under key "a" on top of the base
 * JSON, and parseState reads it back. An empty input resets the collection to item 101.
 */
package br.com.garbetia.baixarpouinfinito.g.d.eyelashes;

import br.com.garbetia.baixarpouinfinito.dialog.ItemCollection;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

import org.json.JSONObject;

public class EyelashProgress extends ItemCollection {
	public EyelashEntry selected;

	public EyelashProgress(LockableItem owner) {
		super(new EyelashGrid(), owner);
	}

	@Override
	protected LockableItem createItem(Tile item) {
		return new EyelashEntry(item, this);
	}

	@Override
	public void reset() {
		this.loadItem(101);
	}

	@Override
	public void parseState(String input, int version, int inventoryVersion) {
		// An empty string resets the collection. A malformed string is swallowed by the catch,
		// leaving whatever loadFromJson had set before the failure.
		if (input.equals("")) {
			reset();
			return;
		}

		try {
			JSONObject json = new JSONObject(input);
			loadFromJson(json, version, inventoryVersion);
			// Older saves get the default item reset
			if (inventoryVersion < 74) {
				// For inventory versions below 74, item 101 has both its gems and its speed reset.
				LockableItem item = getItem(101);
				item.resetGems();
				item.resetSpeed();
			}
			// optInt yields 0 when "a" is missing, so the selection becomes whatever getItem
			// returns for 0.
			selected = (EyelashEntry) getItem(json.optInt("a"));
		} catch (Exception e) {}
	}

	@Override
	public JSONObject toJson() {
		JSONObject json = super.toJson();
		if (json != null) {
			try {
				// With no selection the key is left out, and the next parse then falls back to 0.
				if (selected != null)
					json.put("a", selected.getItemId());
			} catch (Exception e) {}
		}
		return json;
	}
}
