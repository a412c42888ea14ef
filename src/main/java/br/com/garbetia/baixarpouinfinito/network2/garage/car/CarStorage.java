/*
 * Collection of car states that also holds the selected car. Parsing loads the states from JSON
 * and picks the car whose id is under key a, and toJson writes that id back.
 */
package br.com.garbetia.baixarpouinfinito.network2.garage.car;

import org.json.JSONObject;

import br.com.garbetia.baixarpouinfinito.dialog.ItemCollection;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

public class CarStorage extends ItemCollection {
	@Override
	protected LockableItem createItem(Tile item) {
		return new CarState(item, this);
	}
	@Override
	public void parseState(String value, int extra, int format) {
		// An empty value or a parse failure skips loading. Whenever selectedCar is still null
		// afterwards, reset selects item 3.
		if (!value.equals("")) {
			try {
				JSONObject json = new JSONObject(value);
				loadFromJson(json, extra, format);
				selectedCar = (CarState) getItem(json.optInt("a"));
			} catch (Exception e) {}
		}
		if (selectedCar == null) {
			reset();
		}
	}
	public CarState selectedCar;
	@Override
	public JSONObject toJson() {
		JSONObject json = super.toJson();
		if (json != null) {
			try {
				json.put("a", selectedCar.getItemId());
			} catch (Exception e) {}
		}
		return json;
	}
	@Override
	public void reset() {
		selectedCar = (CarState) loadItem(3);
	}
	public CarStorage() {
		super(new CarModGroup(), null);
	}
}
