/*
 * A scrolling list titled with the food string. Its items are built from the sub-nodes of
 * screen.foods.owner, one FoodCategoryButton per node.
 */
package br.com.garbetia.baixarpouinfinito.food;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;

import java.util.ArrayList;

public class FoodScreen extends ScrollList {

    public FoodScreen(App app, GameState gameState, AppView view, Dialog2 parent) {
		super(app, gameState, view, parent, true, app.getString(R.string.food));
	}

    @Override
	protected ArrayList<Item> createItems() {
		ArrayList<Item> items = new ArrayList<Item>();
		
		// Every sub-node must be a FoodCategory, or the cast throws ClassCastException. Buttons
		// follow the getSubNodes order, and no sub-nodes gives an empty list.
		for(Node node : screen.foods.owner.getSubNodes()) {
			items.add(new FoodCategoryButton(this, (FoodCategory) node));
		}
		
		return items;
	}
}
