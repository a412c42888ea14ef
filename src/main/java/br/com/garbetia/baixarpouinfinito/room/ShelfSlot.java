package br.com.garbetia.baixarpouinfinito.room;

import br.com.garbetia.baixarpouinfinito.shop.potions.Potion;

import java.lang.ref.WeakReference;

/**
 * One place in the lab strip: an owned potion and how many of it are on the shelf. The potion
 * itself is held by the state's potion list, so the slot only refers to it.
 */
public class ShelfSlot {

	public final WeakReference<Potion> ref;
	public int count;

	public ShelfSlot(Potion potion, int count) {
		ref = new WeakReference<Potion>(potion);
		this.count = count;
	}
}
