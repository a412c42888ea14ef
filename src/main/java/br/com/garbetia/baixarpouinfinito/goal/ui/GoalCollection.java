/*
 * Holds all goal items and the selected one, and saves and restores both as one JSON string:
 * getTitle writes the items under "i" and the selected index under "a", and load reads them back
 * before falling back to a default.
 */
package br.com.garbetia.baixarpouinfinito.goal.ui;

import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.network2.ItemList;

import org.json.JSONObject;
import org.json.JSONStringer;

public class GoalCollection extends ItemList {

	public GoalItem selected;

	public GoalCollection(final GameState u) {
		super(u);
		// Creates 18 goals of type 100 with ids 101 to 118, each built with price 1999 and level
		// price 30.
		for (int idx = 1; idx <= 18; idx++)
			addItem(new GoalItem(100, idx + 100, 1999, 30));
	}

	// Serializes the items together with the selected goal's id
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
				selected = (GoalItem) findById(json.optInt("a"));
			} catch (final Exception ex) {
			}
		}
		// Empty data or any exception while parsing leaves selected as it was; if it is still
		// null, the default is chosen.
		if (selected == null)
			selectDefault();
	}

	public void selectDefault() {
		// Id 102 becomes the selection and is marked gained and unlocked.
		selected = (GoalItem) findById(102);
		selected.gained.set(1);
		selected.locked = false;
	}
}
