package br.com.garbetia.baixarpouinfinito.room;

import java.util.ArrayList;

/**
 * A room strip: every stocked thing of one kind, in its collection's order, and the one currently
 * shown. The collection stays the only place where counts are kept; the slots are rebuilt from it
 * by size(), and the shown thing is kept across rebuilds while it is still in stock.
 */
public abstract class StockInventory<T, S extends StockSlot<T>> {

	private final ArrayList<S> slots = new ArrayList<S>();

	// Slot shown in the room, or null when nothing is stocked
	public S current;

	/**
	 * Adds one slot for each stocked thing, in order, with its count.
	 */
	protected abstract void addStocked(ArrayList<S> into);

	/**
	 * Rebuilds the slots from the collection and returns how many kinds are in stock.
	 */
	public int size() {
		rebuild();
		return slots.size();
	}

	/**
	 * Slots as of the last rebuild; the room's list screen shows these.
	 */
	public ArrayList<S> getSlots() {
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
	 * Takes one off the shown slot after it was used. An emptied slot leaves the strip and the
	 * next one, or the last one when it was the last, is shown.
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
		T shown = current != null ? current.ref.get() : null;
		int shownIndex = Math.max(0, slots.indexOf(current));

		slots.clear();
		addStocked(slots);
		S match = null;
		for (S slot : slots) {
			if (shown != null && slot.ref.get() == shown) {
				match = slot;
			}
		}

		// The shown thing stays shown; when it ran out, the slot that took its place is shown.
		if (match != null) {
			current = match;
		} else if (slots.isEmpty()) {
			current = null;
		} else {
			current = slots.get(Math.min(shownIndex, slots.size() - 1));
		}
	}
}
