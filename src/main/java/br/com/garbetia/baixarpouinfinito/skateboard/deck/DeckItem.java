/*
 * Purchasable wrapper for a deck tile, which the deck screens use to get back the Deck that sits
 * behind it.
 */
package br.com.garbetia.baixarpouinfinito.skateboard.deck;

import br.com.garbetia.baixarpouinfinito.dialog.ItemCollection;
import br.com.garbetia.baixarpouinfinito.dialog.PurchasedItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

public class DeckItem extends PurchasedItem {

    public DeckItem(Tile tile, ItemCollection paramItemCollection) {
        super(tile, paramItemCollection);
    }

    /**
     * The cast holds only for items built from Deck tiles, which is the case for every item
     * DeckDesignScreen creates.
     */
    public Deck getDeck() {
        return (Deck) manager;
    }
}
