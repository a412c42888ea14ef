/*
 * Background pass that calls markSelected on each deck card, so deck rendering and cache loads do
 * not block building the list.
 */
package br.com.garbetia.baixarpouinfinito.skateboard.deck;

import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;

import java.util.ArrayList;

class ItemRefreshThread extends Thread {

    final DeckDesignScreen owner;
    final ArrayList items;

    ItemRefreshThread(DeckDesignScreen owner, ArrayList items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void run() {
        // The cast requires every item to be a DeckCard, as DeckDesignScreen creates.
        for (Item item : ((ArrayList<Item>) items)) {
            ((DeckCard) item).markSelected();
        }
    }
}
