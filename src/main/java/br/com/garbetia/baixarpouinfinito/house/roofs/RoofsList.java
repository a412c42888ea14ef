/*
 * Second step of the roof menu: for the shape chosen in ShapeList it lists four RoofItem entries,
 * one per tile group, each passing that shape on to TileList.
 */
package br.com.garbetia.baixarpouinfinito.house.roofs;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.outside.OutsideView;

import java.util.ArrayList;

public class RoofsList extends ScrollList {
	private int style;
	
	public RoofsList(App app, GameState screen, OutsideView view, Dialog2 dialog, int style) {
		super(app, screen, view, dialog, true, app.getString(R.string.roofs));

		this.style = style;
	}

	@Override
	public ArrayList<Item> createItems() {
		ArrayList<Item> items = new ArrayList<Item>();
		
		// Groups 0–300 match the hundreds digit of PathStyle indices and the cases in
		// PathStyle.getTileTitle; group 0 is the plain colours entry.
		items.add(new RoofItem(this, 0, style));
		items.add(new RoofItem(this, 100, style));
		items.add(new RoofItem(this, 200, style));
		items.add(new RoofItem(this, 300, style));
		
		return items;
	}
}
