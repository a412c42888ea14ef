package br.com.garbetia.baixarpouinfinito.room.fridge;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.room.FridgeSlot;
import br.com.garbetia.baixarpouinfinito.room.RoomView;

import java.util.ArrayList;

/**
 * Lists every dish in the fridge with its count. Tapping one shows it in the kitchen strip.
 */
public class FridgeScreen extends ScrollList {

	RoomView room;

	public FridgeScreen(App app, GameState state, RoomView room, Dialog2 parent) {
		super(app, state, room, parent, true, app.getString(R.string.fridge));
		this.room = room;
	}

	@Override
	protected ArrayList<Item> createItems() {
		ArrayList<Item> items = new ArrayList<Item>();
		// One tile per slot, in the strip's order.
		for (FridgeSlot slot : screen.fridgeRecords.getSlots()) {
			items.add(new FridgeItem(this, slot));
		}
		return items;
	}
}
