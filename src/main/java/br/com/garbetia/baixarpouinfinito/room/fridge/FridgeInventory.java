package br.com.garbetia.baixarpouinfinito.room.fridge;

import br.com.garbetia.baixarpouinfinito.dialog.ItemCollection;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.food.DishRecord;
import br.com.garbetia.baixarpouinfinito.room.FridgeSlot;
import br.com.garbetia.baixarpouinfinito.room.StockInventory;

import java.util.ArrayList;

/**
 * The kitchen strip: every dish record with at least one dish in stock, in id order, and the one
 * currently shown.
 */
public class FridgeInventory extends StockInventory<DishRecord, FridgeSlot> {

	private final ItemCollection records;

	/**
	 * records is the state's collection of DishRecord items.
	 */
	public FridgeInventory(ItemCollection records) {
		this.records = records;
	}

	@Override
	protected void addStocked(ArrayList<FridgeSlot> into) {
		for (LockableItem item : records.getOwnedItems()) {
			if (item instanceof DishRecord) {
				DishRecord dish = (DishRecord) item;
				into.add(new FridgeSlot(dish, dish.getCount()));
			}
		}
	}
}
