/*
 * Scrolling list of the soaps of one type, titled with the localized name of that type's title
 * key. createItems wraps each matching item of the game state's soap collection in a SoapShopItem
 * and starts a SoapListLoader for the images.
 */
package br.com.garbetia.baixarpouinfinito.soap;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.dialog.Stage;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;

import java.util.ArrayList;

public class SoapListScreen extends ScrollList {
	private int type;
	
	public SoapListScreen(App app, GameState screen, AppView view, Dialog2 parent, int type) {
		super(app, screen, view, parent, true, app.getLocalizedName(SoapItem.getTitleKey(type)));
		this.type = type;
	}
	
	@Override
	public ArrayList<Item> createItems() {
		ArrayList<Item> items = new ArrayList<Item>();
		for(Stage soap : this.screen.soaps.filterByType(this.type)) {
			Item item = new SoapShopItem(this, (SoapItem) soap);
			items.add(item);
		}
		// Returns without waiting, so rows may draw before their images are set.
		new SoapListLoader(this, items).start();
		return items;
	}
}
