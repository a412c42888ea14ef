/*
 * Keeps the slots for every pillow in the catalog and the selected slot, and saves the selection
 * under key "a" next to the inherited JSON. parseState() restores it and falls back to reset()
 * whenever no slot results.
 */
package br.com.garbetia.baixarpouinfinito.pillows;

import br.com.garbetia.baixarpouinfinito.dialog.ItemCollection;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

import org.json.JSONObject;

// collection of possible pillows and the currently selected pillow
public class PillowsState extends ItemCollection {

	public PillowSlot selectedSlot;

	public PillowsState() {
		super(new PillowCatalog(), null);
	}

	@Override
	protected LockableItem createItem(Tile item) {
		return new PillowSlot(item, this);
	}

	@Override
	public void reset() {
		// The default pillow has all three parts at 18, code 1818118.
		selectedSlot = (PillowSlot) loadItem(Pillow.computeCode(100, 18, 18, 18));
	}

	@Override
	public void parseState(String state, int serverLevel, int localLevel) {
		// An empty string, a parse failure or an id that matches no slot all leave selectedSlot
		// null, which triggers reset() below.
		if (!state.equals("")) {
			try {
				JSONObject obj = new JSONObject(state);
				loadFromJson(obj, serverLevel, localLevel);
				selectedSlot = (PillowSlot) getItem(obj.optInt("a"));
			} catch (Exception e) {
				// ignore
			}
		}
		if (selectedSlot == null) {
			reset();
		}
	}

	@Override
	public JSONObject toJson() {
		JSONObject obj = super.toJson();
		if (obj != null) {
			try {
				// With no selected slot the exception is swallowed and "a" is left out, so the
				// next parseState() resets to the default.
				obj.put("a", selectedSlot.getItemId());
			} catch (Exception e) {
				// ignore
			}
		}
		return obj;
	}
}
