package br.com.garbetia.baixarpouinfinito.network2.garage.car;

import java.util.ArrayList;

import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;

// builds the car previews of the model list in the background
class ModelLoaderThread extends Thread {
	final ModelSelectScreen screen;
	final ArrayList items;
	ModelLoaderThread(ModelSelectScreen screen,
			ArrayList items) {
		super();
		this.screen = screen;
		this.items = items;
	}
	@Override
	public void run() {
		// Every entry must be a CarModelItem, or the cast throws.
		for (Item item : (ArrayList<Item>) items) {
			((CarModelItem) item).layoutItems();
		}
	}
}
