/*
 * Saved state of one car. Besides what PurchasedItem keeps, it holds race and acceleration levels
 * for engine, suspension and tires, plus a colour part and a wheel part. toJson and fromJson carry
 * the six levels under short keys, and only levels above the starting level 1 are written.
 */
package br.com.garbetia.baixarpouinfinito.network2.garage.car;

import br.com.garbetia.baixarpouinfinito.graphics.EncodedCounter;
import br.com.garbetia.baixarpouinfinito.dialog.ItemCollection;
import br.com.garbetia.baixarpouinfinito.dialog.PurchasedItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.carcolors.CarColorState;
import br.com.garbetia.baixarpouinfinito.cars.WheelSaveState;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CarState extends PurchasedItem {
	/**
	 * Each counter starts at level 1, which is the level toJson leaves out.
	 */
	public EncodedCounter engineRace = new EncodedCounter(1);
	public EncodedCounter engineAccel = new EncodedCounter(1);
	public EncodedCounter suspensionRace = new EncodedCounter(1);
	public EncodedCounter suspensionAccel = new EncodedCounter(1);
	public EncodedCounter tireRace = new EncodedCounter(1);
	public EncodedCounter tireAccel = new EncodedCounter(1);
	@Override
	protected ArrayList<ItemCollection> createItems() {
		// The colour state comes first and the wheel state second; the part getters look them up
		// with findItem by 34 and 35.
		ArrayList<ItemCollection> items = new ArrayList<ItemCollection>();
		items.add(new CarColorState(this));
		items.add(new WheelSaveState(this));
		return items;
	}
	public CarState(Tile item, ItemCollection manager) {
		super(item, manager);
	}
	@Override
	public JSONObject toJson() {
		JSONObject json = super.toJson();
		if (json != null) {
			// A JSONException stops the writing part way, and the object is still returned with
			// the keys written so far.
			try {
				int eRace = engineRace.getValue();
				int eAccel = engineAccel.getValue();
				if (eRace > 1) {
					json.put("eLR", eRace);
				}
				if (eAccel > 1) {
					json.put("eLA", eAccel);
				}
				int sRace = suspensionRace.getValue();
				int sAccel = suspensionAccel.getValue();
				if (sRace > 1) {
					json.put("sLR", sRace);
				}
				if (sAccel > 1) {
					json.put("sLA", sAccel);
				}
				int tRace = tireRace.getValue();
				int tAccel = tireAccel.getValue();
				if (tRace > 1) {
					json.put("tLR", tRace);
				}
				if (tAccel > 1) {
					json.put("tLA", tAccel);
				}
			} catch (JSONException e) {}
		}
		return json;
	}
	@Override
	public void fromJson(JSONObject json, int now, int kind) {
		super.fromJson(json, now, kind);
		// optInt gives 0 for a missing key, so only positive values are applied. An absent level
		// keeps the counter's current value rather than going back to 1; for example, no tLR key
		// leaves tireRace as it was.
		int eRace = json.optInt("eLR");
		int eAccel = json.optInt("eLA");
		if (eRace > 0) {
			engineRace.setValue(eRace);
		}
		if (eAccel > 0) {
			engineAccel.setValue(eAccel);
		}
		int sRace = json.optInt("sLR");
		int sAccel = json.optInt("sLA");
		if (sRace > 0) {
			suspensionRace.setValue(sRace);
		}
		if (sAccel > 0) {
			suspensionAccel.setValue(sAccel);
		}
		int tRace = json.optInt("tLR");
		int tAccel = json.optInt("tLA");
		if (tRace > 0) {
			tireRace.setValue(tRace);
		}
		if (tAccel > 0) {
			tireAccel.setValue(tAccel);
		}
	}
	public CarColorState getEnginePart() {
		return (CarColorState) findItem(34);
	}
	public WheelSaveState getChassisPart() {
		return (WheelSaveState) findItem(35);
	}
	public CarModel getModel() {
		return (CarModel) manager;
	}
}
