package br.com.garbetia.baixarpouinfinito.shop.customize.body;

import br.com.garbetia.baixarpouinfinito.dialog.ItemCollection;
import br.com.garbetia.baixarpouinfinito.dialog.PurchasedItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

/**
 * Owned-state record of one body shape in the player's body part collection. Its id is the
 * tile's rank (getItemId), which is what the avatar draws.
 */
public class BodyPart extends PurchasedItem {
	public BodyPart(Tile part, ItemCollection owner) {
		super(part, owner);
	}
}
