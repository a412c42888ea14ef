package br.com.garbetia.baixarpouinfinito.network2.customize.hair;

import br.com.garbetia.baixarpouinfinito.dialog.ItemCollection;
import br.com.garbetia.baixarpouinfinito.dialog.PurchasedItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

/**
 * Owned-state record of one hair style in the player's hair style collection. Its id is the
 * tile's rank (getItemId), which is what the avatar draws.
 */
public class HairStyle extends PurchasedItem {
	public HairStyle(Tile style, ItemCollection owner) {
		super(style, owner);
	}
}
