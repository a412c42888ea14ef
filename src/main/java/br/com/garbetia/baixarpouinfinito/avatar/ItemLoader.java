/*
 * A background thread that calls show on each HatSlotView of a list, in list order.
 */
package br.com.garbetia.baixarpouinfinito.avatar;

import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;

import java.util.ArrayList;

class ItemLoader extends Thread {
    final HatListScreen owner;
    final ArrayList items;

    ItemLoader(HatListScreen owner, ArrayList items) {
        super();
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void run() {
        // Every element is cast to HatSlotView; the list comes from HatListScreen.createItems.
        for (Item item : (ArrayList<Item>) items) {
            ((HatSlotView) item).show();
        }
    }
}
