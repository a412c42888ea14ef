package br.com.garbetia.baixarpouinfinito.lamps;

import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.network2.ItemList;

import org.json.JSONObject;
import org.json.JSONStringer;

// save data for the lamp collection, including the selected lamp
public class LampSaveData extends ItemList {

	/**
	 * Stays null until load() or resetToDefault() runs, and getTitle() then returns "".
	 */
	public Lamp selectedLamp;

	public LampSaveData(GameState gameState) {
		super(gameState);
		// Second arguments run 102–117 here and 201–202 below; the first argument matches the
		// group codes LampsScreen lists.
		for (int i = 2; i < 18; ++i) {
			Lamp lamp = new Lamp(100, 100 + i, 1999, 40);
			addItem(lamp);
		}
		for (int i = 1; i < 3; ++i) {
			Lamp lamp = new Lamp(200, 200 + i, 5999, 60);
			addItem(lamp);
		}
	}

	@Override
	public String getTitle() {
		String ret = "";
		try {
			JSONStringer stringer = new JSONStringer();
			// A null selectedLamp throws inside the try, so getTitle() returns "".
			stringer.object().key("i").value(toJson()).key("a").value(selectedLamp.index).endObject();
			ret = stringer.toString();
		} catch (Exception e) {
			// ignore
		}
		return ret;
	}

	@Override
	public void load(String data, int a, int b) {
		// data must be non-null, because this check is outside the try.
		if (!data.equals("")) {
			try {
				JSONObject obj = new JSONObject(data);
				loadItems(obj, a, b);
				// Lamp 112 is unlocked here, and selectedLamp is then replaced by the saved "a"
				// entry below.
				if (b < 98) {
					resetToDefault();
				}
				selectedLamp = (Lamp) findById(obj.optInt("a"));
			} catch (Exception e) {
				// ignore
			}
		}
		// If parsing fails, or "a" names no item, the default lamp is selected.
		if (selectedLamp == null) {
			resetToDefault();
		}
	}

	public void resetToDefault() {
		// Item 112 must exist, from the constructor's first loop, or the next line throws.
		selectedLamp = (Lamp) findById(112);
		selectedLamp.gained.set(1);
		selectedLamp.locked = false;
	}
}
