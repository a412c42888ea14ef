/*
 * A background thread that walks a scene's item list once and asks each MaskButton in it to load
 * its preview.
 */
package br.com.garbetia.baixarpouinfinito.mask;

import android.util.SparseArray;

import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;

import java.util.ArrayList;

class ItemsLoaderThread extends Thread {
    
    final MaskListScene scene;
    
    /**
     * Raw list of the scene's rows. It can also hold other items, such as RemoveMaskButton, which
     * run skips.
     */
    final ArrayList items;
    
    ItemsLoaderThread(MaskListScene scene, ArrayList items) {
        super();
        this.scene = scene;
        this.items = items;
    }

    // Loads the mask previews in the background, sharing caches between buttons.
    @Override
    public void run() {
        // Both maps are created anew for each run and handed to every MaskButton in turn, so all
        // buttons in one list see the same two caches.
        final SparseArray<ArrayList<Tile>> cache1 = new SparseArray<ArrayList<Tile>>();
        final SparseArray<ArrayList<Node>> cache2 = new SparseArray<ArrayList<Node>>();
        
        for (Item item : (ArrayList<Item>) this.items) {
            if (item instanceof MaskButton) {
                ((MaskButton) item).loadPreview(cache1, cache2);
            }
        }
    }
}
