/*
 * Purchased-item record for one wheel part, whose getWheel reads the record's manager as a
 * WheelPart, as the wheel screens and dialog expect.
 */
package br.com.garbetia.baixarpouinfinito.network2.gear.skateboard.wheels;

import br.com.garbetia.baixarpouinfinito.dialog.ItemCollection;
import br.com.garbetia.baixarpouinfinito.dialog.PurchasedItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

public class WheelSlot extends PurchasedItem {
    public WheelSlot(Tile tile, ItemCollection itemCollection) {
        super(tile, itemCollection);
    }

    public WheelPart getWheel() {
        return (WheelPart) this.manager;
    }
}
