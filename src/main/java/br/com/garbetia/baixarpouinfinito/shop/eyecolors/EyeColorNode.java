/*
 * Purchased-item node whose tile is an EyeColor. getEyeColor casts the stored tile, so the node
 * must be built with an EyeColor.
 */
package br.com.garbetia.baixarpouinfinito.shop.eyecolors;

import br.com.garbetia.baixarpouinfinito.dialog.ItemCollection;
import br.com.garbetia.baixarpouinfinito.dialog.PurchasedItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

public class EyeColorNode extends PurchasedItem {
	
	public EyeColorNode(Tile manager, ItemCollection owner) {
		super(manager, owner);

	}
	
	public EyeColor getEyeColor() {

		return (EyeColor) this.manager;
	}
}
