/*
 * Background thread that walks a detail screen's row list. It has each ShoePieceView load its
 * preview bitmap, title and badge away from the thread that built the list.
 */
package br.com.garbetia.baixarpouinfinito.shoes;

import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;

import java.util.ArrayList;

class ItemLoaderThread extends Thread {
    final ShoeDetailScreen screen;
    final ArrayList items;
    
    ItemLoaderThread(ShoeDetailScreen screen, ArrayList items) {
        this.screen = screen;
        this.items = items;
    }

    @Override
    public void run() {
        for (Item i: (ArrayList<Item>) items)
            ((ShoePieceView) i).loadContent();
    }
}
