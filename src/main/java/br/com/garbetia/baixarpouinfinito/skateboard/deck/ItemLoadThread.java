/*
 * Background pass that loads preview images for a design list. One pair of sparse maps is created
 * per run and handed to every DesignEntry in turn, so all lookups in that pass share them; the
 * maps are dropped when the pass ends.
 */
package br.com.garbetia.baixarpouinfinito.skateboard.deck;

import android.util.SparseArray;

import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

import java.util.ArrayList;

class ItemLoadThread extends Thread {

    final DesignListScreen owner;
    final ArrayList items;

    ItemLoadThread(DesignListScreen owner, ArrayList items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void run() {
        SparseArray<ArrayList<Tile>> listField
                = new SparseArray<>();
        SparseArray<ArrayList<Node>> listNode
                = new SparseArray<>();
        // Non-DesignEntry items are skipped.
        for (Item item : ((ArrayList<Item>) items)) {
            if (item instanceof DesignEntry) {
                ((DesignEntry) item).loadDecks(listField, listNode);
            }
        }
    }
}
