/*
 * Owned-item record that ties one hat Tile to the HatStore that holds it.
 */
package br.com.garbetia.baixarpouinfinito.avatar;

import br.com.garbetia.baixarpouinfinito.dialog.ItemCollection;
import br.com.garbetia.baixarpouinfinito.dialog.PurchasedItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

public class HatItemNode extends PurchasedItem {

	public HatItemNode(Tile tile, ItemCollection store) {
		super(tile, store);
	}

	public HatItem getHatItem() {
		// Needs the manager to be a HatItem; any other Tile type throws ClassCastException.
		return (HatItem) manager;
	}
}
