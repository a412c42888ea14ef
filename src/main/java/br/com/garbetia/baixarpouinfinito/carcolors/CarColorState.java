/*
 * Holds one car's color state: its collection of purchased color items and the selected one. The
 * selection is saved by item id under the JSON key "a". parseState restores it and falls back to
 * reset, which selects the item whose id equals the model's level count.
 */
package br.com.garbetia.baixarpouinfinito.carcolors;

import br.com.garbetia.baixarpouinfinito.dialog.ItemCollection;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.PurchasedItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.network2.garage.car.CarModel;

import org.json.JSONObject;

public class CarColorState extends ItemCollection {

	public LockableItem selectedItem;

	public CarColorState(LockableItem owner) {
		super(new CarColorCatalog(), owner);
	}
	
	@Override
	protected LockableItem createItem(Tile item) {
		return new PurchasedItem(item, this);
	}

	@Override
	public void reset() {
		CarModel catalog = (CarModel) ownerItem.manager;
		int selectedId = catalog.getLevelCount();
		selectedItem = loadItem(selectedId);
	}

	@Override
	public void parseState(String s, int mode, int nc) {
		// An empty string skips parsing and goes straight to the null check.
		if (!s.equals("")) {
			try {
				JSONObject obj = new JSONObject(s);
				loadFromJson(obj, mode, nc);
				// A missing "a" gives 0 from optInt.
				int rank = obj.optInt("a");
				selectedItem = getItem(rank);
			} catch (Exception ex) {

			}

		}
		if (selectedItem == null)
			reset();
	}

	@Override
	public JSONObject toJson() {
		JSONObject json = super.toJson();
		if (json != null) {
			try {
				json.put("a", selectedItem.getItemId());
			} catch (Exception ex) {

			}
		}
		return json;
	}
}
