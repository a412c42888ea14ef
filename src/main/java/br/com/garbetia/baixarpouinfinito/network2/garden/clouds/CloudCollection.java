/*
 * Shop inventory of seventeen type-100 clouds plus the one currently selected. getTitle saves it
 * as a JSON string with the item list under "i" and the selected cloud's index under "a", and load
 * reads that same shape back.
 */
package br.com.garbetia.baixarpouinfinito.network2.garden.clouds;

import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.network2.ItemList;

import org.json.JSONObject;
import org.json.JSONStringer;

public class CloudCollection extends ItemList {
	/**
	 * Null until load or reset runs; getTitle needs it set.
	 */
	public Cloud selectedCloud;

	public CloudCollection(GameState state) {
		super(state);
		// Ids 118, then 103 to 117, then 119; reset depends on 118 being present.
		addItem(new Cloud(100, 118, 1999, 45));
		int i = 3;
		while (i < 18) {
			addItem(new Cloud(100, i + 100, 1999, 45));
			i += 1;
		}
		addItem(new Cloud(100, 119, 1999, 45));
	}

	@Override
	public String getTitle() {
		String str = "";
		// Any exception, including one from a null selectedCloud, leaves the result as the empty
		// string.
		try {
			JSONStringer stringer = new JSONStringer();
			stringer.object().key("i").value(toJson()).key("a")
					.value(this.selectedCloud.index).endObject();
			str = stringer.toString();
		} catch (Exception e) {

		}
		return str;
	}

	@Override
	public void load(String json, int version, int subVersion) {
		if (!json.equals("")) {
			try {
				JSONObject object = new JSONObject(json);
				loadItems(object, version, subVersion);
				// optInt gives 0 when "a" is absent.
				this.selectedCloud = ((Cloud) findById(object
						.optInt("a")));
			} catch (Exception e) {
			}
		}
		// Empty input, a parse error, or a lookup that produced null all end here and fall back to
		// the default cloud.
		if (this.selectedCloud == null) {
			reset();
		}
	}

	/**
	 * Selects cloud 118, sets its gained count to 1 and unlocks it.
	 */
	public void reset() {
		this.selectedCloud = ((Cloud) findById(118));
		this.selectedCloud.gained.set(1);
		this.selectedCloud.locked = false;
	}
}
