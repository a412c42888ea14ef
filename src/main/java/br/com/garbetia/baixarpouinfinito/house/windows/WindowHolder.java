/*
 * Purchase record for one window tile, created by WindowManager2; getWindow casts the held manager
 * back to Window.
 */
package br.com.garbetia.baixarpouinfinito.house.windows;

import br.com.garbetia.baixarpouinfinito.dialog.ItemCollection;
import br.com.garbetia.baixarpouinfinito.dialog.PurchasedItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

public class WindowHolder extends PurchasedItem {

    public WindowHolder(Tile item, ItemCollection otherManager) {
        super(item, otherManager);
    }

    public Window getWindow() {
        return ((Window) manager);
    }
}
