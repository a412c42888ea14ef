/*
 * Background thread that fills in preview images and labels for a HeadbandsScreen's rows. It
 * handles only CombinationButtons, so a leading RemoveButton is passed over.
 */
package br.com.garbetia.baixarpouinfinito.headbands;

import android.util.SparseArray;

import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

import java.util.ArrayList;

class PreviewLoader extends Thread {

    final HeadbandsScreen screen;
    final ArrayList items;

    PreviewLoader(HeadbandsScreen screen, ArrayList items) {
        this.screen = screen;
        this.items = items;
    }

    @Override
    public void run() {
        // One pair of maps per run, passed to every button's loadBitmaps, so all rows of a screen
        // share them for their ItemTree.findItem lookups.
        SparseArray<ArrayList<Tile>> groups = new SparseArray<ArrayList<Tile>>();
        SparseArray<ArrayList<Node>> trees = new SparseArray<ArrayList<Node>>();

        for (Object o : items) {
            if (o instanceof CombinationButton) {
                CombinationButton item = (CombinationButton)o;
                item.loadBitmaps(groups, trees);
            }
        }
    }
}
