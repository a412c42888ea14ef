/*
 * Holds every roof style the game offers and remembers which one is applied. The constructor fills
 * the list, getTitle serializes the item data plus the applied style to JSON, and load restores
 * both. load falls back to reset when the data is too old or unreadable, or names no style.
 */
package br.com.garbetia.baixarpouinfinito.house.roofs;

import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.network2.ItemList;

import org.json.JSONObject;
import org.json.JSONStringer;

public class PathStyleList extends ItemList {
	public PathStyle tile;
	
	public PathStyleList(GameState screen) {
		super(screen);

		final int limit = GameState.LevelLimit.value() + 1;
		
		// Seven shapes × 20 ids × four groups gives 560 styles. The first PathStyle argument is
		// the shape+group sum that TileList filters by, e.g. 3200, and the index adds the id, e.g.
		// 3215.
		for (int group = 1000; group <= 7000; group += 1000) {
			for (int id = 1; id <= 20; id ++) {
				int cost = 2999;

				addItem(new PathStyle(group +   0, group +   0 + id, 1999, 1));
				addItem(new PathStyle(group + 100, group + 100 + id, cost, 20));
				addItem(new PathStyle(group + 200, group + 200 + id, cost, 40));
				addItem(new PathStyle(group + 300, group + 300 + id, cost, 60));
			}
		}
	}
	
	@Override
	public String getTitle() {
		String title = "";

		try {
			final JSONStringer stringer = new JSONStringer();
			
			stringer.
				object().
					key("i").value(toJson());

			// Key "a" holds the applied style's index; any exception while building leaves the
			// returned string empty.
			if (tile != null)
				stringer.key("a").value(tile.index);

			stringer.
				endObject();

			title = stringer.toString();
		} catch (Exception e) {
		}
		
		return title;
	}
	
	@Override
	public void load(String text, int timeOffset, int versionCode) {
		// Data saved below version 111 is discarded and replaced by the default style.
		if (versionCode < 111) {
			reset();
		} else
		if (! text.equals("")) {
			try {
				final JSONObject obj = new JSONObject(text);

				loadItems(obj, timeOffset, versionCode);
				tile = (PathStyle) findById(obj.optInt("a"));
			} catch (Exception e) {
			}
		}
		
		// An empty text skips parsing, so a tile set earlier is kept; only a null tile triggers
		// reset.
		if (tile == null)
			reset();
	}

	public void reset() {
		// 1006 is shape 1000 (triangle), group 0, colour 6, which the constructor creates; it is
		// marked gained and unlocked so the default style is usable.
		tile = (PathStyle) findById(1006);
		tile.gained.set(1);
		tile.locked = false;
	}
}
