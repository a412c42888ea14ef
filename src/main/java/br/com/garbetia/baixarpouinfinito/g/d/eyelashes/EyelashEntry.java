/*
 * A purchased-item record for one eyelash tile, owned by an ItemCollection.
 */
package br.com.garbetia.baixarpouinfinito.g.d.eyelashes;

import br.com.garbetia.baixarpouinfinito.dialog.ItemCollection;
import br.com.garbetia.baixarpouinfinito.dialog.PurchasedItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

public class EyelashEntry extends PurchasedItem {
	public EyelashEntry(Tile item, ItemCollection c) {
		super(item, c);
	}

	public EyelashItem getItem() {
		// The cast throws ClassCastException if the inherited manager is not an EyelashItem.
		return (EyelashItem) manager;
	}
}
