/*
 * Keeps the soap items and the selected one, and converts both to and from a JSON string with the
 * items under "i" and the selected index under "a".
 */
package br.com.garbetia.baixarpouinfinito.soap;

import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.network2.ItemList;

import org.json.JSONObject;
import org.json.JSONStringer;

public class SoapCollection extends ItemList
{
	public SoapItem selected;
	public SoapCollection(GameState activity)
	{
		super(activity);
		// Index 118 is added before 103 to 117, giving 16 soaps; no item has index 101 or 102.
		addItem(new SoapItem(100, 118, 999, 20));
		for (int i = 3; i < 18; i++) {
			this.addItem(new SoapItem(100, i + 100, 999, 20));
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
				// Below subtype 98 the default soap 113 is granted and unlocked before "a" picks
				// the selection, even when another soap is picked.
				if (subtype < 98) {
					this.selectDefault();
				}
				this.selected = (SoapItem) this.findById(json.optInt("a"));
			} catch (Exception e) {
				// Nothing to do here
			}
		}
		// If load leaves no selection, for example on empty input, soap 113 becomes it.
		if (this.selected == null) {
			this.selectDefault();
		}
	}
	
	public void selectDefault() {
		this.selected = (SoapItem) this.findById(113);
		this.selected.gained.set(1);
		this.selected.locked = false;
	}
}
