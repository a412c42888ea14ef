/*
 * A thread that walks the given item list once and calls refreshSprite on each BeardPreview,
 * skipping other tiles such as the remove and more buttons.
 */
package br.com.garbetia.baixarpouinfinito.room.closet.beards;

import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;

import java.util.ArrayList;

class BeardPreviewUpdater extends Thread {
	final BeardsDialog dialog;
	
	final ArrayList items;

	BeardPreviewUpdater(BeardsDialog dialog, ArrayList items) {
		super();
		this.dialog = dialog;
		this.items = items;
	}
	
	@Override
	public void run() {
		int m = items.size();
		for(int j = 0; j < m; j++) {
			Item item = (Item) items.get(j);
			if(item instanceof BeardPreview) {
				((BeardPreview) item).refreshSprite();
			}
		}
	}
}
