/*
 * Scrollable list of the phones in one category, titled by Phone.folderName, with one PhoneButton
 * per phone that the shared phone manager returns for that category.
 */
package br.com.garbetia.baixarpouinfinito.network2.phone;

import java.util.ArrayList;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.dialog.Stage;
import br.com.garbetia.baixarpouinfinito.outside.OutsideView;

public class PhoneListScreen extends ScrollList {
	private int category;
	
	public PhoneListScreen(App context, GameState config, OutsideView view, Dialog2 parent, int category) {
		// Only category 100 gives a non-empty title.
		super(context, config, view, parent, true, Phone.folderName(category));
		this.category = category;
	}

	@Override
	public ArrayList<Item> createItems() {
		ArrayList<Item> items = new ArrayList<Item>();
		ArrayList<Stage> list = screen.phoneManager.filterByType(category);
		for(Stage item : list){
			items.add(new PhoneButton(this, (Phone)item));
		}
		// The loader starts before the list is returned, so buttons exist first and their images
		// arrive as the thread reaches each one.
		new PhoneImageLoader(this, items).start();
		return items;
	}

}
