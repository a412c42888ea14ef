/*
 * Background thread that loads the picture and text of every PillowCategoryEntry in one list,
 * sharing lookup caches across the whole run.
 */
package br.com.garbetia.baixarpouinfinito.pillows;

import android.util.SparseArray;

import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

import java.util.ArrayList;

class PreviewLoader extends Thread {

	final PillowListScreen screen;
	final ArrayList items;

	PreviewLoader(PillowListScreen owner, ArrayList list) {
		super();
		screen = owner;
		items = list;
	}

	@Override
	public void run() {
		// New caches per run, shared across all entries, so repeated catalog lookups within one
		// list are reused.
		SparseArray<ArrayList<Tile>> tCache = new SparseArray<ArrayList<Tile>>();
		SparseArray<ArrayList<Node>> nCache = new SparseArray<ArrayList<Node>>();
		for (Object next : items) {
			Item it = (Item) next;
			// Items of any other type are skipped.
			if (it instanceof PillowCategoryEntry) {
				PillowCategoryEntry con = (PillowCategoryEntry) it;
				con.loadPreview(tCache, nCache);
			}
		}
	}
}
