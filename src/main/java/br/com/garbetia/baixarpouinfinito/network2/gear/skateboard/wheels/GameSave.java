/*
 * Save collection for skateboard wheels, built on a StageConfig, that makes a WheelSlot for each
 * tile and keeps one as the current state. parseState restores the items and the current slot from
 * JSON key "a", and falls back to reset when no slot was found. toJson writes the slot's id back
 * under that same key.
 */
package br.com.garbetia.baixarpouinfinito.network2.gear.skateboard.wheels;

import br.com.garbetia.baixarpouinfinito.dialog.ItemCollection;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

import org.json.JSONObject;

public class GameSave extends ItemCollection {
	public WheelSlot state;

	public GameSave() {
		super(new StageConfig(), null);
	}

	@Override
	protected LockableItem createItem(Tile tile) {
		return new WheelSlot(tile, this);
	}

	@Override
	public void reset() {
		// The default current slot is the item at Tile.encodePair(1, 1).
		state = (WheelSlot) loadItem(Tile.encodePair(1, 1));
	}

	@Override
	public void parseState(String jsonStr, int version, int subVersion) {
		if (!jsonStr.equals("")) {
			try {
				JSONObject object = new JSONObject(jsonStr);
				loadFromJson(object, version, subVersion);
				// The stored id is passed through owner.adjust with the save's version and
				// subversion before the lookup.
				state = ((WheelSlot) getItem(owner.adjust(object.optInt("a"),
						version, subVersion)));
			} catch (Exception e) {

			}
		}
		if (state == null) {
			reset();
		}
	}

	@Override
	public JSONObject toJson() {
		JSONObject object = super.toJson();
		if (object != null) {
			try {
				// If adding "a" fails, the JSON from the base class is returned unchanged.
				object.put("a", state.getItemId());
			} catch (Exception e) {
			}
		}
		return object;
	}
}
