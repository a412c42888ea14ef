package br.com.garbetia.baixarpouinfinito.room.fridge;

import br.com.garbetia.baixarpouinfinito.dialog.ItemCollection;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.food.DishRecord;
import br.com.garbetia.baixarpouinfinito.room.FridgeSlot;

import java.util.ArrayList;

/**
 * The kitchen strip: every dish record with at least one dish in stock, in id order, and the one
 * currently shown. The records stay the only place where counts are kept; the slots are rebuilt
 * from them by size(), and the shown dish is kept across rebuilds while it is still in stock.
 */
public class FridgeInventory {

	private final ItemCollection records;
	private final ArrayList<FridgeSlot> slots = new ArrayList<FridgeSlot>();

	// Slot shown in the kitchen, or null when the fridge is empty
	public FridgeSlot current;

	/**
	 * records is the state's collection of DishRecord items.
	 */
	public FridgeInventory(ItemCollection records) {
		this.records = records;
	}

	/**
	 * Rebuilds the slots from the records and returns how many dishes are in stock.
	 */
	public int size() {
		rebuild();
		return slots.size();
	}

	/**
	 * Slots as of the last rebuild; the fridge screen lists these.
	 */
	public ArrayList<FridgeSlot> getSlots() {
		rebuild();
		return slots;
	}

	public void next() {
		if (!slots.isEmpty()) {
			// Wraps from the last slot to the first; a slot no longer listed restarts at the first.
			current = slots.get((slots.indexOf(current) + 1) % slots.size());
		}
	}

	public void previous() {
		if (!slots.isEmpty()) {
			int i = slots.indexOf(current);
			current = slots.get(i <= 0 ? slots.size() - 1 : i - 1);
		}
	}

	/**
	 * Takes one dish off the shown slot after it was eaten. An emptied slot leaves the strip and
	 * the next one, or the last one when it was the last, is shown.
	 */
	public void removeCurrent() {
		if (current == null) {
			return;
		}
		current.count--;
		if (current.count <= 0) {
			int i = slots.indexOf(current);
			if (i >= 0) {
				slots.remove(i);
			}
			current = slots.isEmpty() ? null : slots.get(Math.min(Math.max(i, 0), slots.size() - 1));
		}
	}

	private void rebuild() {
		DishRecord shown = current != null ? current.ref.get() : null;
		int shownIndex = Math.max(0, slots.indexOf(current));

		slots.clear();
		FridgeSlot match = null;
		for (LockableItem item : records.getOwnedItems()) {
			if (item instanceof DishRecord) {
				DishRecord dish = (DishRecord) item;
				FridgeSlot slot = new FridgeSlot(dish, dish.getCount());
				slots.add(slot);
				if (dish == shown) {
					match = slot;
				}
			}
		}

		// The shown dish stays shown; when it ran out, the slot that took its place is shown.
		if (match != null) {
			current = match;
		} else if (slots.isEmpty()) {
			current = null;
		} else {
			current = slots.get(Math.min(shownIndex, slots.size() - 1));
		}
	}
}
