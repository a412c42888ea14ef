package br.com.garbetia.baixarpouinfinito.pillows;

import br.com.garbetia.baixarpouinfinito.dialog.ItemCollection;
import br.com.garbetia.baixarpouinfinito.dialog.PurchasedItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

// catalog slot for a given pillow type and color
public class PillowSlot extends PurchasedItem {

	public PillowSlot(Tile t, ItemCollection c) {
		super(t, c);
	}

	public Pillow getPillow() {
		// Assumes the slot's tile is a Pillow, as PillowsState builds them.
		return (Pillow) manager;
	}
}
