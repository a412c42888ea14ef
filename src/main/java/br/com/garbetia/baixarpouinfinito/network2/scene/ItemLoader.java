/*
 * Background thread that walks a list of items, casting each one to a SceneItem and reloading its
 * picture, so image loading runs off the thread that built the list.
 */
package br.com.garbetia.baixarpouinfinito.network2.scene;

import java.util.ArrayList;

import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;

class ItemLoader extends Thread {
	final WorldMenu menu;
	final ArrayList items;

	ItemLoader(WorldMenu menu, ArrayList items) {
		this.menu = menu;
		this.items = items;
	}

	@Override
	public void run() {
		for (Item item : (ArrayList<Item>) items) {
			((SceneItem) item).refreshImage();
		}
	}
}
