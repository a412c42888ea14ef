/*
 * Scrolling list of the showers of one type, titled with the localized name of that type's title
 * key. createItems wraps each matching item of the game state's shower collection in a
 * ShowerShopItem and starts a ShowerListLoader for the images.
 */
package br.com.garbetia.baixarpouinfinito.shower;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.dialog.Stage;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.config.GameState;

import java.util.ArrayList;

public class ShowerListScreen extends ScrollList {
	private int type;
	
	public ShowerListScreen(App app, GameState screen, AppView view, Dialog2 parent, int type) {
		super(app, screen, view, parent, true, app.getLocalizedName(ShowerItem.getTitleKey(type)));
		this.type = type;
	}
	
	@Override
	public ArrayList<Item> createItems() {
		ArrayList<Item> items = new ArrayList<Item>();
		for(Stage shower : this.screen.showers.filterByType(this.type)) {
			Item item = new ShowerShopItem(this, (ShowerItem) shower);
			items.add(item);
		}
		// Returns without waiting, so rows may draw before their images are set.
		new ShowerListLoader(this, items).start();
		return items;
	}
}
