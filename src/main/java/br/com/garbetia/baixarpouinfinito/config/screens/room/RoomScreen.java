package br.com.garbetia.baixarpouinfinito.config.screens.room;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;

import java.util.ArrayList;

/**
 * Status panel opened from the four bars of the top bar: one row per stat with its current value,
 * titled with the pet's name.
 */
public class RoomScreen extends ScrollList {

	public RoomScreen(App app, GameState state, AppView view, Dialog2 parent) {
		// An empty nickname falls back to the pet string, as in the top bar message.
		super(app, state, view, parent, true,
				app.nickname.equals("") ? App.getStringById(R.string.pou) + " !" : app.nickname);
	}

	@Override
	protected ArrayList<Item> createItems() {
		// Same order as the bars' icons in the top bar.
		ArrayList<Item> items = new ArrayList<Item>();
		items.add(new StatRow(this, StatRow.FULLNESS));
		items.add(new StatRow(this, StatRow.HEALTH));
		items.add(new StatRow(this, StatRow.FUN));
		items.add(new StatRow(this, StatRow.ENERGY));
		return items;
	}
}
