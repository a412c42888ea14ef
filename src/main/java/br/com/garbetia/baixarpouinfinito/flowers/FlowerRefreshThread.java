/*
 * Background thread that refreshes the pictures of FlowersScreen's flower buttons. Its list also
 * holds FlowerCategoryButtons, which the instanceof check skips.
 */
package br.com.garbetia.baixarpouinfinito.flowers;

import java.util.ArrayList;

class FlowerRefreshThread extends Thread {
	
	final FlowersScreen owner;
	final ArrayList items;

	FlowerRefreshThread(FlowersScreen flowersScreen, ArrayList itemList) {
		this.owner = flowersScreen;
		this.items = itemList;
	}

	@Override
	public void run() {
		for (Object object: items) {
			if (object instanceof FlowerButton) {
				FlowerButton button = (FlowerButton) object;
				button.refresh();
			}
		}
	}

}
