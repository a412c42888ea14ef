/*
 * Purchased-item wrapper for one mask variant. getMask casts the manager, so the holder must have
 * been created from a MaskVariant tile.
 */
package br.com.garbetia.baixarpouinfinito.mask;

import br.com.garbetia.baixarpouinfinito.dialog.ItemCollection;
import br.com.garbetia.baixarpouinfinito.dialog.PurchasedItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

public class MaskHolder extends PurchasedItem {

	public MaskHolder(Tile aVariant, ItemCollection aCollection) {
		super(aVariant, aCollection);
	}

	public MaskVariant getMask() {
		return (MaskVariant) manager;
	}
	
}
