/*
 * Background thread that renders the preview images of a design list. It walks the items a
 * WheelPickScreen built and calls render on each WheelDesignButton, skipping any other item.
 * WheelPickScreen.createItems starts it after filling the list, so the screen appears before the
 * images are ready.
 */
package br.com.garbetia.baixarpouinfinito.network2.gear.skateboard.wheels;

import android.util.SparseArray;

import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;

import java.util.ArrayList;
import java.util.Iterator;

class DesignLoadThread extends Thread {
    final WheelPickScreen screen;
    final ArrayList items;

    DesignLoadThread(WheelPickScreen wheelPickScreen, ArrayList arrayList) {
        this.screen = wheelPickScreen;
        this.items = arrayList;
    }

    @Override
    public void run() {
        // Both maps are created once per run and passed to every render call, so all buttons in
        // this list share them.
        SparseArray<ArrayList<Tile>> sparseArray = new SparseArray<>();
        SparseArray<ArrayList<Node>> sparseArray2 = new SparseArray<>();
        Iterator it = this.items.iterator();
        while (it.hasNext()) {
            Item item = (Item) it.next();
            if (item instanceof WheelDesignButton)
                ((WheelDesignButton) item).render(sparseArray, sparseArray2);
        }
    }
}
