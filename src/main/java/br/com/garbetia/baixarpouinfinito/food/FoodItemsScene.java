/*
 * A scrolling list, titled with a category's name, whose rows are that category's dishes. Each
 * Tile from FoodCategory.getItems is looked up in the screen's food collection and wrapped in a
 * FoodItem.
 */
package br.com.garbetia.baixarpouinfinito.food;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;

import java.util.ArrayList;

public class FoodItemsScene extends ScrollList {
    
    private FoodCategory category;

    public FoodItemsScene(App app, GameState scene, AppView view,
            Dialog2 parent, FoodCategory category) {
        super(app, scene, view, parent, true, category.getTitle());
        this.category = category;
    }

    @Override
    public ArrayList<Item> createItems() {
        ArrayList<Item> items = new ArrayList<Item>();

        for (Tile tile : this.category.getItems()) {
            // findItem's result is cast to DishRecord, so an entry of any other type throws
            // ClassCastException. Rows keep the tile order of getItems.
            items.add(new FoodItem(this, (DishRecord) this.screen.foods.findItem(tile)));
        }

        return items;
    }


}
