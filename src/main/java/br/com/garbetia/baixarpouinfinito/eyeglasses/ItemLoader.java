/*
 * A background thread that finishes the rows of an EyeglassesScene. In list order, it calls layout
 * on each EyeglassItem and showSelected on each StyleItemButton.
 */
package br.com.garbetia.baixarpouinfinito.eyeglasses;

import android.util.SparseArray;

import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;

import java.util.ArrayList;

class ItemLoader extends Thread
{
	final EyeglassesScene owner;
	final boolean hasLevels;
	final ArrayList items;
	
	ItemLoader(EyeglassesScene owner, boolean hasLevels, ArrayList items) {
		this.owner = owner;
		this.hasLevels = hasLevels;
		this.items = items;
	}
	
	@Override
	public void run() {
		// The two sparse arrays exist only when the scene holds style buttons, and otherwise
		// showSelected receives nulls. When they are created, one pair is shared by every button
		// in the run.
		SparseArray<ArrayList<Tile>> tiles = null;
		SparseArray<ArrayList<Node>> subTiles = null;
		
		if (hasLevels) {
			tiles = new  SparseArray<ArrayList<Tile>>();
			subTiles = new SparseArray<ArrayList<Node>>();
		}
		
		// Rows of other types, such as the remove row, are skipped.
		for (Item i : (ArrayList<Item>)items) {
			if (i instanceof StyleItemButton) {
				((StyleItemButton)i).showSelected(tiles, subTiles);
			}
			else if (i instanceof EyeglassItem) {
				((EyeglassItem)i).layout();
			}
		}
	}
}
