/*
 * Lists the selectable color palettes as a titled scroll list; each entry is a ColorSwatch bound
 * to one palette index, and touching it applies that palette and closes this list.
 */
package br.com.garbetia.baixarpouinfinito.colors;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;

import java.util.ArrayList;

/**
 * Modal with color palette options.
 */
public class ColorSelectScreen extends ScrollList {
	public ColorSelectScreen(App app, GameState screen, AppView view, Dialog2 parent) {
		super(app, screen, view, parent, true, App.getStringById(R.string.select_colors));
	}

	@Override
	protected ArrayList<Item> createItems() {
		ArrayList<Item> res = new ArrayList<Item>();

		// The list order is 1, 2, 3, 4, 6, 5, not numeric; each swatch keeps its own index, so
		// reordering these lines changes only where each palette appears.
		res.add(new ColorSwatch(this, 1));
		res.add(new ColorSwatch(this, 2));
		res.add(new ColorSwatch(this, 3));
		res.add(new ColorSwatch(this, 4));
		res.add(new ColorSwatch(this, 6));
		res.add(new ColorSwatch(this, 5));

		return res;
	}
}
