/*
 * Loads the pictures and names of a wig category's select buttons on a background thread, so
 * building the list does not wait for bitmap decoding or catalog lookups.
 */
package br.com.garbetia.baixarpouinfinito.state;

import android.util.SparseArray;

import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;

import java.util.ArrayList;

class CategoryLoaderThread extends Thread {
	
	final WigCategoryScreen screen;
	final ArrayList items;
	
	CategoryLoaderThread (WigCategoryScreen screen, ArrayList items) 
	{
		super();
		this.screen = screen;
		this.items = items;
	}
	
	@Override
	public void run() 
	{
		SparseArray<ArrayList<Tile>> cache = new SparseArray<ArrayList<Tile>>();
		SparseArray<ArrayList<Node>> cacheNode = new SparseArray<ArrayList<Node>>();
		// Items other than WigSelectButton, such as the remove button, are skipped. Both caches
		// last for this one run and are shared by every button's lookup.
		for (Item i: (ArrayList<Item>)items) 
		{
			if (i instanceof WigSelectButton) {
				((WigSelectButton) i).loadItems(cache, cacheNode);
			}
		}
	}
}
