/*
 * Holder that HeadbandManager.createItem builds for each headband tile. getHeadband casts the
 * inherited manager field, which must therefore hold a Headband.
 */
package br.com.garbetia.baixarpouinfinito.headbands;

import br.com.garbetia.baixarpouinfinito.dialog.ItemCollection;
import br.com.garbetia.baixarpouinfinito.dialog.PurchasedItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

public class HeadbandHolder extends PurchasedItem {
    
    public HeadbandHolder(Tile item, ItemCollection items) {
        super(item, items);
    }

    public Headband getHeadband() {
        return (Headband)manager;
    }
}
