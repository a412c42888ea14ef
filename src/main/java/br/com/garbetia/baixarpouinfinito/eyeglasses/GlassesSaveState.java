/*
 * GlassesSaveState keeps the player's eyeglasses collection, built on FrameCatalog, together with
 * the frame currently worn. parseState loads the collection from JSON and restores the worn frame
 * from key "a" after remapping its code through adjust. toJson writes that same key back. Entries
 * are created as GlassesEntry so that callers can cast them.
 */
package br.com.garbetia.baixarpouinfinito.eyeglasses;

import br.com.garbetia.baixarpouinfinito.dialog.ItemCollection;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

import org.json.JSONObject;

public class GlassesSaveState extends ItemCollection {
	public GlassesEntry current;

	public GlassesSaveState(LockableItem item) {
		super(new FrameCatalog(), item);
	}
	
	@Override
	protected LockableItem createItem(Tile tile) {
		return new GlassesEntry(tile, this);
	}
	
	@Override
	public void reset() {}
	
	@Override
	public void parseState(String value, int level, int limit) {
		// An empty value leaves the state untouched. Any parse or lookup failure is swallowed,
		// which can leave the collection partly loaded and current unchanged.
		if (!value.equals("")) {
			try {
				JSONObject data = new JSONObject(value);
				loadFromJson(data, level, limit);
				// A missing "a" reads as 0, and the code is remapped before lookup so that saves
				// older than level 166 resolve to current ranks.
				int code = this.owner.adjust(data.optInt("a"), level, limit);
				this.current = (GlassesEntry)getItem(code);
			} catch (Exception e) {
				// ignore
			}
		}
	}
	
	@Override
	public JSONObject toJson() {
		JSONObject data = super.toJson();
		
		// "a" is written only when a frame is worn, so an unset current round-trips as a missing
		// key.
		if (data != null) {
			try {
				if (this.current != null) {
					data.put("a", this.current.getItemId());
				}
			} catch (Exception e) {
				// ignore
			}
		}
		
		return data;
	}
}
