/*
 * Scrollable list titled with the localized name of its type's title key, holding one FloaterCard
 * for each floater of that type in the game state's collection; an unknown type gives an empty
 * key.
 */
package br.com.garbetia.baixarpouinfinito.floater.ui;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.dialog.Stage;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.outside.OutsideView;

import java.util.ArrayList;

public class FloaterShop extends ScrollList {
	private int type;

	public FloaterShop(final App app, final GameState screen, final OutsideView view, final Dialog2 parent, final int type) {
		super(app, screen, view, parent, true, app.getLocalizedName(FloaterItem.titleKey(type)));
		this.type = type;
	}

	@Override
	public ArrayList<Item> createItems() {
		final ArrayList<Item> items = new ArrayList<Item>();
		// Cards follow the order filterByType returns; the cast expects every entry to be a
		// FloaterItem, as the collection's constructor adds.
		for (final Stage s : screen.floaters.filterByType(type)) {
			final FloaterItem equip = (FloaterItem) s;
			items.add(new FloaterCard(this, equip));
		}
		return items;
	}
}
