/*
 * Background worker that asks each HatButton in a list to load its icon, off the thread that built
 * the list.
 */
package br.com.garbetia.baixarpouinfinito.avatar;

import android.util.SparseArray;

import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;

import java.util.ArrayList;

class IconLoaderThread extends Thread {

	@SuppressWarnings("unchecked")
	@Override
	public void run() {
		// Both caches are shared by every button in a single run, so lookups made for one button
		// can be reused by the next.
		SparseArray<ArrayList<Tile>> tiles = new SparseArray<>();
		SparseArray<ArrayList<Node>> catalogs = new SparseArray<>();
		// Items that are not HatButtons, such as the remove button, are skipped.
		for (Item item : (ArrayList<Item>) items) {
			if (item instanceof HatButton) {
				((HatButton) item).updateIcon(tiles, catalogs);
			}
		}
	}

	IconLoaderThread(HatListScreen2 screen,
			@SuppressWarnings("rawtypes") ArrayList items) {
		this.screen = screen;
		this.items = items;
	}

	final HatListScreen2 screen;
	@SuppressWarnings("rawtypes")
	final ArrayList items;
}
