/*
 * A scrolling dialog titled with the wallpapers string whose rows are wallpaper items; the set of
 * item ids depends on whether it opens over a room view.
 */
package br.com.garbetia.baixarpouinfinito.menu.wallpaper;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.room.RoomView;

import java.util.ArrayList;

public class WallpaperMenu extends ScrollList {
	public WallpaperMenu(App app, GameState config, AppView view, Dialog2 parent) {
		super(app, config, view, parent, true, app
				.getString(R.string.wallpapers));
	}

	@Override
	public ArrayList<Item> createItems() {
		// A RoomView gets seven ids and any other view gets four; each id becomes one
		// WallpaperItem, in the order listed.
		int itemIds[];
		if (view instanceof RoomView) {
			itemIds = new int[] { 0, 100, 200, 300, 400, 700, 500 };
		} else {
			itemIds = new int[] { 0, 620, 600, 640 };
		}
		ArrayList<Item> items = new ArrayList<>();
		for (int i : itemIds) {
			items.add(new WallpaperItem(this, i));
		}
		return items;
	}
}
