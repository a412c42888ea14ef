/*
 * Scrolling list of every shop stage of one cloud type, each wrapped in a CloudItem and titled
 * with the localized name of Cloud.keyFor for that type. CloudButton opens it with type 100.
 */
package br.com.garbetia.baixarpouinfinito.network2.garden.clouds;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.dialog.Stage;
import br.com.garbetia.baixarpouinfinito.outside.OutsideView;

import java.util.ArrayList;

public class CloudLayer extends ScrollList {
	private int cloudType;

	public CloudLayer(App app, GameState state, OutsideView outside,
			Dialog2 dialog, int type) {
		super(app, state, outside, dialog, true, app.getLocalizedName(Cloud
				.keyFor(type)));
		// createItems uses this to filter the shop.
		this.cloudType = type;
	}

	@Override
	public ArrayList<Item> createItems() {
		ArrayList<Item> items = new ArrayList<Item>();
		// Each stage of this type is cast to Cloud, so the shop must hold only Cloud objects under
		// it; if there is no match, the list is empty.
		for (Stage stage : this.screen.shop.filterByType(this.cloudType)) {
			items.add(new CloudItem(this, (Cloud) stage));
		}
		return items;
	}
}
