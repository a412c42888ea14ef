package br.com.garbetia.baixarpouinfinito.room;

import br.com.garbetia.baixarpouinfinito.food.DishRecord;

/**
 * One place in the kitchen strip: an owned dish and how many of it are in the fridge.
 */
public class FridgeSlot extends StockSlot<DishRecord> {

	public FridgeSlot(DishRecord dish, int count) {
		super(dish, count);
	}
}
