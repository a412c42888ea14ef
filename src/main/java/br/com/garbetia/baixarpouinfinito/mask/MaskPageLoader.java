/*
 * Background thread started by MaskPage that calls layout on each MaskButton2 of the page's button
 * list, in list order, while page setup goes on.
 */
package br.com.garbetia.baixarpouinfinito.mask;

import java.util.ArrayList;

import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;

class MaskPageLoader extends Thread {
	
	final MaskPage page;
	final ArrayList items;

	MaskPageLoader(MaskPage aPage, ArrayList allItems) {
		page = aPage;
		items = allItems;
	}
	
	@Override
	public void run() {
		for(Item button: (ArrayList<Item>) items) {
			((MaskButton2) button).layout();
		}
	}
	
}
