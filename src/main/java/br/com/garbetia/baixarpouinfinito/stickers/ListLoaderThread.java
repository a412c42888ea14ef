/*
 * Background thread that renders the preview image and title of every CategoryItem in a
 * StickerListScreen list, skipping other entries such as the remove option. One pair of caches is
 * created per run and passed to each loadItems call.
 */
package br.com.garbetia.baixarpouinfinito.stickers;

import android.util.SparseArray;

import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;

import java.util.ArrayList;

class ListLoaderThread extends Thread
{
    final StickerListScreen screen;
    final ArrayList items;

    ListLoaderThread(StickerListScreen screen, ArrayList items)
    {
        this.screen = screen;
        this.items = items;
    }

    @Override
    public void run()
    {
			SparseArray<ArrayList<Tile>> cache =
					new SparseArray<ArrayList<Tile>>();
			SparseArray<ArrayList<Node>> cache2 =
					new SparseArray<ArrayList<Node>>();
			for (Item obj : (ArrayList<Item>)this.items)
				if (obj instanceof CategoryItem)
					((CategoryItem)obj).loadItems(cache, cache2);
    }
}
