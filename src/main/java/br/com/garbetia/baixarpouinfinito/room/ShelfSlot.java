package br.com.garbetia.baixarpouinfinito.room;

import br.com.garbetia.baixarpouinfinito.shop.potions.Potion;

/**
 * One place in the lab strip: an owned potion and how many of it are on the shelf.
 */
public class ShelfSlot extends StockSlot<Potion> {

	public ShelfSlot(Potion potion, int count) {
		super(potion, count);
	}
}
