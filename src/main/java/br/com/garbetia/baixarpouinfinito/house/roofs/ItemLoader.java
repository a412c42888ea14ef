/*
 * Loads tile images off the UI thread: run() walks the given list and calls loadBitmap on each
 * element, which must be a TileItem for the cast to succeed.
 */
package br.com.garbetia.baixarpouinfinito.house.roofs;

import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;

import java.util.ArrayList;

class ItemLoader extends Thread {
	final TileList screen;
	final ArrayList items;
	
	ItemLoader(TileList screen, ArrayList items) {
		this.screen = screen;
		this.items = items;
	}

	public void run() {
		for (Item item : (ArrayList<Item>)items) {
			((TileItem)item).loadBitmap();
		}
	}
}
