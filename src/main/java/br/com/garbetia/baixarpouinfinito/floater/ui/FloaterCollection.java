/*
 * Holds all floater items and the selected one, and saves and restores both as one JSON string:
 * getTitle writes the items under "i" and the selected index under "a", and load reads them back
 * before falling back to a default.
 */
package br.com.garbetia.baixarpouinfinito.floater.ui;

import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.network2.ItemList;

import org.json.JSONObject;
import org.json.JSONStringer;

public class FloaterCollection extends ItemList {

	public FloaterItem selected;

	public FloaterCollection(final GameState u) {
		super(u);
		// Creates 19 floaters of type 100 with ids 101 to 119, each built with price 999 and level
		// price 30.
		for (int idx = 1; idx <= 19; idx++)
			addItem(new FloaterItem(100, idx + 100, 999, 30));
	}

	// Serializes the items together with the selected floater's id
	@Override
	public String getTitle() {
		String json = "";
		try {
			final JSONStringer jb2 = new JSONStringer();
			jb2.object().key("i").value(this.toJson()).key("a").value(selected.index).endObject();
			json = jb2.toString();
		} catch (final Exception e) {
		}
		return json;
	}

	@Override
	public void load(final String data, final int method, final int idx) {
		if (!data.equals("")) {
			try {
				final JSONObject json = new JSONObject(data);
				loadItems(json, method, idx);
				selected = (FloaterItem) findById(json.optInt("a"));
			} catch (final Exception ex) {
			}
		}
		// Empty data or any exception while parsing leaves selected as it was; if it is still
		// null, the default is chosen.
		if (selected == null)
			selectDefault();
	}

	public void selectDefault() {
		// Id 103 becomes the selection and is marked gained and unlocked.
		selected = (FloaterItem) findById(103);
		selected.gained.set(1);
		selected.locked = false;
	}
}
