/*
 * Background thread that calls updateImage on each LampItem in the list, so LampGroupScene can
 * return its rows before the lamp images are built.
 */
package br.com.garbetia.baixarpouinfinito.lamps;

import java.util.ArrayList;

class LampItemsUpdater extends Thread {
    final LampGroupScene owner;
    final ArrayList items;

    LampItemsUpdater(LampGroupScene owner, ArrayList items) {
        super();
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void run() {
        for (Object i : items)
            ((LampItem)i).updateImage();
    }
}
