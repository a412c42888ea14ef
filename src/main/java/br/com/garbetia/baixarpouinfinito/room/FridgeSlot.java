package br.com.garbetia.baixarpouinfinito.room;

import br.com.garbetia.baixarpouinfinito.food.DishRecord;

import java.lang.ref.WeakReference;

/**
 * One place in the kitchen strip: an owned dish and how many of it are in the fridge. The record
 * itself is held by the state's food collection, so the slot only refers to it.
 */
public class FridgeSlot {

	public final WeakReference<DishRecord> ref;
	public int count;

	public FridgeSlot(DishRecord dish, int count) {
		ref = new WeakReference<DishRecord>(dish);
		this.count = count;
	}
}
