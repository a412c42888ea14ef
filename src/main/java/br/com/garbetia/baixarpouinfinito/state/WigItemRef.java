/*
 * Owned-item reference for a wig tile; getWig casts the inherited manager field back to WigItem.
 */
package br.com.garbetia.baixarpouinfinito.state;

import br.com.garbetia.baixarpouinfinito.dialog.ItemCollection;
import br.com.garbetia.baixarpouinfinito.dialog.PurchasedItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

public class WigItemRef extends PurchasedItem {

	public WigItemRef(Tile item, ItemCollection owner) {
		super(item, owner);
	}
	
	public WigItem getWig() {
		return (WigItem)manager;
	}
}
