/*
 * Owned-or-buyable slot for one eyeshadow. getShade casts the manager, so the slot must wrap an
 * EyeshadowItem, as EyeshadowCatalog.createItem builds it.
 */
package br.com.garbetia.baixarpouinfinito.eyeshadow;

import br.com.garbetia.baixarpouinfinito.dialog.ItemCollection;
import br.com.garbetia.baixarpouinfinito.dialog.PurchasedItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

public class EyeshadowSlot extends PurchasedItem {

	public EyeshadowSlot(Tile aItem, ItemCollection aCollection) {
		super(aItem, aCollection);
	}

	public EyeshadowItem getShade() {
		return (EyeshadowItem) manager;
	}

}
