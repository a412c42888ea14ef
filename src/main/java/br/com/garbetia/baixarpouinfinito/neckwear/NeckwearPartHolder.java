/*
 * Serves as the purchase record for a neckwear tile, with typed access to the part for its label,
 * rendering and offsets.
 */
package br.com.garbetia.baixarpouinfinito.neckwear;

import br.com.garbetia.baixarpouinfinito.dialog.ItemCollection;
import br.com.garbetia.baixarpouinfinito.dialog.PurchasedItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

public class NeckwearPartHolder extends PurchasedItem {
	public NeckwearPartHolder(Tile item, ItemCollection manager) {
		super(item, manager);
	}
	
	/**
	 * Casts the manager field, not the item, so it throws ClassCastException unless the manager is
	 * a NeckwearPart.
	 */
	public NeckwearPart getPart() {
		return (NeckwearPart)manager;
	}
}
