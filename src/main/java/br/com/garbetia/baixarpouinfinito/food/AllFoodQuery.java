package br.com.garbetia.baixarpouinfinito.food;

import br.com.garbetia.baixarpouinfinito.dialog.Tile;

import java.util.ArrayList;

/**
 * Every dish of the food shop, category after category.
 */
public class AllFoodQuery {

	// The category values FoodCategory knows, in the order its switches list them
	private static final int[] CATEGORIES = { 100, 150, 120, 300, 350, 400, 450, 200, 600, 500, 700 };

	public ArrayList<Tile> getItems() {
		ArrayList<Tile> items = new ArrayList<Tile>();
		for (int value : CATEGORIES) {
			items.addAll(new FoodCategory(value).getItems());
		}
		return items;
	}
}
