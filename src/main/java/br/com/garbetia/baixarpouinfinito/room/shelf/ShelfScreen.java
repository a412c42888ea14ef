package br.com.garbetia.baixarpouinfinito.room.shelf;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.room.RoomView;
import br.com.garbetia.baixarpouinfinito.room.ShelfSlot;

import java.util.ArrayList;

/**
 * Lists every potion on the shelf with its count. Tapping one shows it in the lab strip.
 */
public class ShelfScreen extends ScrollList {

	RoomView room;

	public ShelfScreen(App app, GameState state, RoomView room, Dialog2 parent) {
		super(app, state, room, parent, true, app.getString(R.string.shelf));
		this.room = room;
	}

	@Override
	protected ArrayList<Item> createItems() {
		ArrayList<Item> items = new ArrayList<Item>();
		// One tile per slot, in the strip's order.
		for (ShelfSlot slot : screen.shelfRecords.getSlots()) {
			items.add(new ShelfItem(this, slot));
		}
		return items;
	}
}
