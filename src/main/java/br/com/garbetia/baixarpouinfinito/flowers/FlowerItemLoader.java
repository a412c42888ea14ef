/*
 * Background thread that calls refresh on each item of a FlowerListScreen, so flower bitmaps,
 * recolored and cached where needed, load off the thread that built the list.
 */
package br.com.garbetia.baixarpouinfinito.flowers;

import java.util.ArrayList;

class FlowerItemLoader extends Thread {
	
	final FlowerListScreen owner;
	final ArrayList items;

	FlowerItemLoader(FlowerListScreen flowerListScreen, ArrayList itemList) {
		this.owner = flowerListScreen;
		this.items = itemList;
	}

	@Override
	public void run() {
		for (Object object: items) {
			// Every item must be a FlowerButton, or the cast throws.
			FlowerButton button = (FlowerButton) object;
			button.refresh();
		}
	}

}
