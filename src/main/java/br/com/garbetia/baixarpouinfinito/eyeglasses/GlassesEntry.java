/*
 * GlassesEntry is an owned-or-buyable eyeglasses entry that wraps an Eyeglasses tile. It exposes
 * the frame and the row depth of the frame's style node.
 */
package br.com.garbetia.baixarpouinfinito.eyeglasses;

import br.com.garbetia.baixarpouinfinito.dialog.ItemCollection;
import br.com.garbetia.baixarpouinfinito.dialog.PurchasedItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

public class GlassesEntry extends PurchasedItem {
	public GlassesEntry(Tile tile, ItemCollection items) {
		super(tile, items);
	}
	
	public Eyeglasses getGlasses() {
		return (Eyeglasses)this.manager;
	}
	
	public int getStyleIndex() {
		// The cast assumes the tile's group is a FrameStyle. StyleItemView passes this depth into
		// its row constructor.
		return ((FrameStyle)getGlasses().group).getDepth();
	}
}
