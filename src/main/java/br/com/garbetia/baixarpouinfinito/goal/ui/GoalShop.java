/*
 * Scrollable list titled with the localized name of its type's title key, holding one GoalCard for
 * each goal of that type in the game state's collection; an unknown type gives an empty key.
 */
package br.com.garbetia.baixarpouinfinito.goal.ui;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.dialog.Stage;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.outside.OutsideView;

import java.util.ArrayList;

public class GoalShop extends ScrollList {
	private int type;

	public GoalShop(final App app, final GameState s, final OutsideView view, final Dialog2 parent, final int type) {
		super(app, s, view, parent, true, app.getLocalizedName(GoalItem.titleKey(type)));
		this.type = type;
	}

	@Override
	public ArrayList<Item> createItems() {
		final ArrayList<Item> items = new ArrayList<Item>();
		// Cards follow the order filterByType returns; the cast expects every entry to be a
		// GoalItem, as the collection's constructor adds.
		for (final Stage s : screen.goals.filterByType(type)) {
			final GoalItem equip = (GoalItem) s;
			items.add(new GoalCard(this, equip));
		}
		return items;
	}
}
