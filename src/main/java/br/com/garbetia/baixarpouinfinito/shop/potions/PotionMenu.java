/*
 * Scrolling list, titled with the potions string, that builds one PotionItem per entry of the game
 * state's potion list, in list order. Each entry is cast to Potion, so the list must hold only
 * Potion objects or the cast throws.
 */
package br.com.garbetia.baixarpouinfinito.shop.potions;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.config.GameState;

import java.util.ArrayList;

public class PotionMenu extends ScrollList {

	public PotionMenu(App app, GameState screen, AppView view, Dialog2 parent) {
		super(app, screen, view, parent, true, app.getString(R.string.potions));
	}

	@Override
	public ArrayList<Item> createItems() {
		ArrayList<Item> items = new ArrayList<Item>();
		// The size is read once before the loop. An empty list gives an empty menu.
		int n = screen.potions.size();
		for (int i = 0; i < n; ++i) {
			items.add(new PotionItem(this, (Potion) screen.potions.get(i)));
		}
		return items;
	}
}
