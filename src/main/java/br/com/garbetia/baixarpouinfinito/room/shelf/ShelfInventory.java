package br.com.garbetia.baixarpouinfinito.room.shelf;

import br.com.garbetia.baixarpouinfinito.dialog.Stage;
import br.com.garbetia.baixarpouinfinito.network2.ItemList;
import br.com.garbetia.baixarpouinfinito.room.ShelfSlot;
import br.com.garbetia.baixarpouinfinito.shop.potions.Potion;

import java.util.ArrayList;

/**
 * The lab strip: every potion with a positive balance, in list order, and the one currently
 * shown. The potions keep the counts; the slots are rebuilt from them by size(), and the shown
 * potion is kept across rebuilds while any is left.
 */
public class ShelfInventory {

	private final ItemList potions;
	private final ArrayList<ShelfSlot> slots = new ArrayList<ShelfSlot>();

	// Slot shown in the lab, or null when the shelf is empty
	public ShelfSlot current;

	/**
	 * potions is the state's potion list.
	 */
	public ShelfInventory(ItemList potions) {
		this.potions = potions;
	}

	/**
	 * Rebuilds the slots from the potions and returns how many kinds are in stock.
	 */
	public int size() {
		rebuild();
		return slots.size();
	}

	/**
	 * Slots as of the last rebuild; the shelf screen lists these.
	 */
	public ArrayList<ShelfSlot> getSlots() {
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
	 * Takes one potion off the shown slot after it was used. An emptied slot leaves the strip and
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
		Potion shown = current != null ? current.ref.get() : null;
		int shownIndex = Math.max(0, slots.indexOf(current));

		slots.clear();
		ShelfSlot match = null;
		for (Stage stage : potions.getStocked()) {
			if (stage instanceof Potion) {
				Potion potion = (Potion) stage;
				ShelfSlot slot = new ShelfSlot(potion, potion.getBalance());
				slots.add(slot);
				if (potion == shown) {
					match = slot;
				}
			}
		}

		// The shown potion stays shown; when it ran out, the slot that took its place is shown.
		if (match != null) {
			current = match;
		} else if (slots.isEmpty()) {
			current = null;
		} else {
			current = slots.get(Math.min(shownIndex, slots.size() - 1));
		}
	}
}
