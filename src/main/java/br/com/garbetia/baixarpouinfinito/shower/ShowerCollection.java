/*
 * Keeps the 19 shower items and the selected one, and converts both to and from a JSON string:
 * getTitle writes the items under "i" and the selected index under "a", and load reads them back,
 * choosing the default shower when no selection results.
 */
package br.com.garbetia.baixarpouinfinito.shower;

import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.network2.ItemList;

import org.json.JSONObject;
import org.json.JSONStringer;

public class ShowerCollection extends ItemList {
	public ShowerItem selected;
	
	public ShowerCollection(GameState screen) {
		super(screen);
		for (int i = 1; i <= 19; i++) {
			// Indices run 101 to 119, each of type 100 with coin price 999 and gold price 20.
			this.addItem(new ShowerItem(100, i + 100, 999, 20));
		}
	}
	
	@Override
	public String getTitle() {
		String value = "";
		try {
			JSONStringer json = new JSONStringer();
			json.
				object()
					.key("i").value(this.toJson())
					.key("a").value(this.selected.index)
				.endObject();
			value = json.toString();
		} catch (Exception e) {
		}
		return value;
	}
	
	@Override
	public void load(String jsonString, int type, int subtype) {
		if (!jsonString.equals("")) {
			try {
				JSONObject json = new JSONObject(jsonString);
				this.loadItems(json, type, subtype);
				this.selected = (ShowerItem) this.findById(json.optInt("a"));
			} catch (Exception e) {
				// Nothing to do here
			}
		}
		if (this.selected == null) {
			this.selectDefault();
		}
	}
	
	public void selectDefault() {
		this.selected = (ShowerItem) this.findById(103);
		this.selected.gained.set(1);
		this.selected.locked = false;
	}
}
