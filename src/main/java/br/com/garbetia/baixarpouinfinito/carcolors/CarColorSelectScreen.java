/*
 * Lists the colors from a car's engine-part catalog as touchable cells under the select-color
 * title. For each color tile it gets or creates the engine part's item and wraps that item in a
 * CarColorCell. On dismissal with dismissed set, each cell refreshes its status before the base
 * dismissal runs.
 */
package br.com.garbetia.baixarpouinfinito.carcolors;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.outside.CharacterSprite;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.network2.garage.car.CarState;

import java.util.ArrayList;

public class CarColorSelectScreen extends ScrollList {

	private CarState catalog;

	private CharacterSprite owner;
	
	private boolean fromOutside;
	
	public CarColorSelectScreen(App app, GameState gameState, AppView view, Dialog2 dialog,
			CarState catalog, CharacterSprite owner, boolean fromOutside) {
		super(app, gameState, view, dialog, true, app.getString(R.string.select_color));
		this.catalog = catalog;
		this.owner = owner;
		this.fromOutside = fromOutside;
	}

	@Override
	public ArrayList<Item> createItems() {
		ArrayList<Item> list = new ArrayList<Item>();
		// All cells share this one list. It keeps growing during the loop, so by the time any cell
		// is touched it holds all the items.
		ArrayList<LockableItem> items = new ArrayList<LockableItem>();
		CarColorState select = catalog.getEnginePart();
		for (Tile rank : select.owner.getItems()) {
			LockableItem item = select.getOrCreate(rank);
			items.add(item);
			list.add(new CarColorCell(this, items, item, owner, fromOutside));
		}
		return list;
	}

	@Override
	public void dismiss() {
		if (dismissed) {
			for (Item item : items) {
				CarColorCell cell = (CarColorCell) item;
				cell.refresh();
			}

		}
		super.dismiss();
	}

}
