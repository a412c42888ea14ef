/*
 * Background thread that gives each ShoeSelectButton on a category screen its preview image and
 * short label.
 */
package br.com.garbetia.baixarpouinfinito.shoes;

import android.util.SparseArray;

import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;

import java.util.ArrayList;

class ShoeListLoader extends Thread {
    final ShoeCategoryScreen screen;
    final ArrayList items;
    
    ShoeListLoader(ShoeCategoryScreen screen, ArrayList items) {
        this.screen = screen;
        this.items = items;
    }

    @Override
    public void run() {
        // Both sparse arrays are created once per run and handed to every applyPieces call. Any
        // entries findItem stores in them therefore carry over from one button to the next.
        SparseArray<ArrayList<Tile>> tiles = new SparseArray<ArrayList<Tile>>();
        SparseArray<ArrayList<Node>> nodes = new SparseArray<ArrayList<Node>>();
        for (Item i: (ArrayList<Item>) items) {
            // Other rows, such as the RemoveButton, are skipped.
            if (i instanceof ShoeSelectButton)
                ((ShoeSelectButton) i).applyPieces(tiles, nodes);
        }
    }
}
