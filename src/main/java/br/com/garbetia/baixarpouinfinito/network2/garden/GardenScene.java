/*
 * Scrolling list titled with the localized garden string, whose rows come from createItems: a
 * flowers entry followed by a clouds entry. Both rows get this list as their parent, which is how
 * they open their own screens from it.
 */
package br.com.garbetia.baixarpouinfinito.network2.garden;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network2.garden.clouds.CloudButton;
import br.com.garbetia.baixarpouinfinito.flowers.FlowersButton;

import java.util.ArrayList;

public class GardenScene extends ScrollList {
	public GardenScene(App app, GameState state, AppView view,
			Dialog2 dialog) {
		super(app, state, view, dialog, true,
				app.getString(R.string.garden));
	}

	@Override
	protected ArrayList<Item> createItems() {
		// A fresh list is built on every call, with FlowersButton added first and CloudButton
		// second.
		ArrayList<Item> items = new ArrayList<Item>();
		items.add(new FlowersButton(this));
		items.add(new CloudButton(this));
		return items;
	}
}
