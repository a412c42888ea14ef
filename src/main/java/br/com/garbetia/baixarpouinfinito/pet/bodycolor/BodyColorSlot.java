/*
 * Purchasable body color slot whose getItem casts its tile to BodyColorItem, so the slot must be
 * built from such a tile.
 */
package br.com.garbetia.baixarpouinfinito.pet.bodycolor;

import br.com.garbetia.baixarpouinfinito.dialog.ItemCollection;
import br.com.garbetia.baixarpouinfinito.dialog.PurchasedItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

public class BodyColorSlot extends PurchasedItem {

    public BodyColorSlot(Tile manager, ItemCollection owner) {

        super(manager, owner);
    }

    public BodyColorItem getItem() {

        return ((BodyColorItem) manager);
    }
}
