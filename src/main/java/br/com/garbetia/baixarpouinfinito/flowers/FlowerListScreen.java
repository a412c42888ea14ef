/*
 * Scrolling list of every flower of one colorable type, for a given slot. createItems builds one
 * FlowerButton per stage that FlowerStore.filterByType returns. It then starts FlowerItemLoader,
 * so pictures are set asynchronously after the list has been returned.
 */
package br.com.garbetia.baixarpouinfinito.flowers;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.dialog.Stage;
import br.com.garbetia.baixarpouinfinito.outside.OutsideView;

import java.util.ArrayList;
import java.util.List;

public class FlowerListScreen extends ScrollList {
	
	private int type;
	private int slot;
	
	public FlowerListScreen(App app, GameState screen, OutsideView view, Dialog2 parent, int type, int slot) {
		super(app, screen, view, parent, true, app.getLocalizedName(Flower.getFlowerName(type)));
		this.type = type;
		this.slot = slot;
	}

	@Override
	public ArrayList<Item> createItems() {
		ArrayList<Item> itemList = new ArrayList<Item>();
		FlowerStore store = screen.flowers;
		List<Stage> stages = store.filterByType(type);
		for (Stage stage: stages) {
			Item button = null;
			button = new FlowerButton(this, (Flower) stage, slot);
			itemList.add(button);
		}
		
		// Started only after all buttons are added, since the loader iterates this same list.
		new FlowerItemLoader(this, itemList).start();
		
		return itemList;
	}

}
