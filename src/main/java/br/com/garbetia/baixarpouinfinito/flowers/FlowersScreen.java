/*
 * Flower list for one slot: two category entries leading to the colorable kinds, followed by a
 * button for each plain flower (type 0). Those buttons' pictures are then loaded by
 * FlowerRefreshThread in the background. flowerType is passed on as the slot to every entry.
 */
package br.com.garbetia.baixarpouinfinito.flowers;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.dialog.Stage;
import br.com.garbetia.baixarpouinfinito.outside.OutsideView;

import java.util.ArrayList;
import java.util.List;

public class FlowersScreen extends ScrollList {
	
	private int flowerType;
	
	public FlowersScreen(App app, GameState screen, OutsideView view, Dialog2 parent, int flowerType) {
		super(app, screen, view, parent, true, app.getString(R.string.flowers));
		this.flowerType = flowerType;
	}
	
	@Override
	public ArrayList<Item> createItems() {
		
		ArrayList<Item> itemList = new ArrayList<Item>();
		// The category buttons come first, so they stay at the top. Their index argument is
		// flowerType, which FlowerListScreen uses as its slot.
		itemList.add(new FlowerCategoryButton(this, 40, flowerType));
		itemList.add(new FlowerCategoryButton(this, 60, flowerType));
		
		FlowerStore store = screen.flowers;
		List<Stage> stages = store.filterByType(0);
		
		for (Stage stage: stages) {
			Flower flower = (Flower) stage;
			Item item = new FlowerButton(this, flower, flowerType);
			itemList.add(item);
		}
		
		// Started with the whole list. The thread skips the category buttons, which already got
		// their image in their constructor.
		new FlowerRefreshThread(this, itemList).start();
		
		return itemList;
	}

}
