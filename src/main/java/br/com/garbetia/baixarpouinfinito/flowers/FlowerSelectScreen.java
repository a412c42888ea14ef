/*
 * First list of the flower selection: five entries, one per flower slot, each opening
 * FlowersScreen for that slot.
 */
package br.com.garbetia.baixarpouinfinito.flowers;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.outside.OutsideView;

import java.util.ArrayList;

public class FlowerSelectScreen extends ScrollList {
	
	public FlowerSelectScreen(App app, GameState screen, OutsideView view, Dialog2 parent) {
		super(app, screen, view, parent, true, app.getString(R.string.select_flower));
	}

	@Override
	public ArrayList<Item> createItems() {
		ArrayList<Item> itemList = new ArrayList<Item>();
		// The 5 matches FlowerStore's slotCount, and slot numbers 0 to 4 are passed on zero-based.
		for (int f = 0; f < 5; f++) {
			Item button = null;
			button = new FlowerSlotButton(this, f);
			itemList.add(button);
		}
		
		return itemList;
	}

}
