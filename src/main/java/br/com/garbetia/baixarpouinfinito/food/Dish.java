package br.com.garbetia.baixarpouinfinito.food;

import android.graphics.Bitmap;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;

/**
 * A dish of the food shop, keyed by its id. The id picks one row of the table below, which gives
 * its name key, what eating it does to the stats and what it costs. Like every tile, getPrice is
 * the level needed and getBonus the coin price.
 */
public class Dish extends Tile {

	/**
	 * Level given to dishes that only an achievement unlocks; it lies above every reachable level,
	 * so the shop shows them as special.
	 */
	public static final int SPECIAL_LEVEL = 9999;

	// Name key: the string resource of the name and the image food/<key>.png
	private static final String[] KEYS = {
			// candy
			"jelly_beans", "lollipop", "candy_cane", "chocolate_bar", "gummy_bears", "cotton_candy",
			"marshmallows", "candy_corn",
			// snacks
			"honey_cracker", "potato_chips", "popcorn", "pretzel", "peanuts", "cheese_puffs", "nachos",
			// desserts
			"strawberry_cupcake", "chocolate_cupcake", "vanilla_cupcake", "strawberry_ice_cream",
			"chocolate_ice_cream", "vanilla_ice_cream", "strawberry_cake", "chocolate_cake",
			"vanilla_cake", "strawberry_donut", "chocolate_donut", "vanilla_donut",
			// fruits
			"watermelon", "strawberry", "pineapple", "orange", "cherries", "kiwi", "coconut", "apple",
			"banana", "pear", "lemon", "peach", "grapes",
			// vegetables
			"corn", "broccoli", "carrot", "tomato", "lettuce", "potato", "pepper", "eggplant",
			// sushi
			"salmon_maki", "tuna_maki", "cucumber_maki", "salmon_nigiri", "tuna_nigiri",
			"shrimp_nigiri", "eel_nigiri", "california_roll", "dragon_roll", "rainbow_roll",
			// sea food
			"sardine", "shrimp", "crab", "mussels", "squid", "lobster", "oysters",
			// fast food
			"hamburger", "pizza", "hot_dog", "sandwich", "cheeseburger", "taco", "french_fries",
			"fried_chicken",
			// breakfast
			"pancakes", "waffles", "muffin", "bagel", "boiled_egg", "oatmeal", "croissant", "cereal",
			"toast", "fried_egg", "bacon", "omelette", "yogurt", "french_toast",
			// drinks
			"milkshake", "orange_juice", "apple_juice", "lemonade", "milk", "hot_chocolate", "soda",
			"iced_tea", "coffee", "smoothie", "coconut_water", "water",
			// soups
			"pumpkin_soup", "tomato_soup", "chicken_soup", "mushroom_soup", "vegetable_soup" };

	// Per row, in KEYS order: id, fullness %, health %, fun %, coin price, level needed.
	// Sweets cheer the pet up but cost health; fruit, vegetables, fish and soup are healthy.
	private static final int[][] TABLE = {
			// candy
			{ 101, 6, -1, 4, 5, 1 }, { 102, 4, -1, 5, 6, 1 }, { 103, 4, -1, 5, 8, 3 },
			{ 104, 10, -2, 6, 12, 5 }, { 105, 6, -1, 5, 10, 7 }, { 106, 5, -2, 8, 15, 9 },
			{ 107, 6, -1, 5, 12, 11 }, { 108, 5, -1, 6, 14, 13 },
			// snacks
			{ 151, 10, 0, 2, 8, 1 }, { 152, 12, -2, 3, 12, 2 }, { 153, 10, -1, 4, 10, 4 },
			{ 154, 12, -1, 2, 12, 6 }, { 155, 10, 1, 0, 14, 8 }, { 156, 12, -2, 3, 15, 10 },
			{ 157, 15, -2, 4, 18, 12 },
			// desserts
			{ 121, 15, -2, 5, 20, 2 }, { 122, 15, -2, 6, 22, 3 }, { 123, 15, -2, 5, 20, 4 },
			{ 131, 12, -2, 8, 25, 6 }, { 132, 12, -2, 9, 27, 7 }, { 133, 12, -2, 8, 25, 8 },
			{ 141, 20, -3, 8, 35, 12 }, { 142, 20, -3, 9, 38, 13 }, { 143, 20, -3, 8, 35, 14 },
			{ 145, 15, -2, 6, 28, 9 }, { 146, 15, -2, 7, 30, 10 }, { 147, 15, -2, 6, 28, 11 },
			// fruits
			{ 301, 20, 3, 0, 22, 8 }, { 302, 10, 2, 0, 14, 4 }, { 303, 15, 3, 0, 24, 9 },
			{ 304, 12, 3, 0, 12, 3 }, { 305, 10, 2, 0, 18, 7 }, { 306, 10, 3, 0, 28, 12 },
			{ 307, 15, 2, 0, 30, 13 }, { 308, 12, 2, 0, 10, 1 }, { 309, 15, 2, 0, 10, 2 },
			{ 310, 12, 3, 0, 16, 6 }, { 311, 8, 4, 0, 25, 10 }, { 312, 12, 3, 0, 26, 11 },
			{ 313, 10, 2, 0, 15, 5 },
			// vegetables
			{ 351, 15, 3, 0, 18, 8 }, { 352, 12, 5, 0, 12, 2 }, { 353, 12, 4, 0, 12, 4 },
			{ 354, 10, 4, 0, 14, 6 }, { 355, 8, 4, 0, 15, 10 }, { 356, 20, 2, 0, 18, 12 },
			{ 357, 10, 4, 0, 20, 14 }, { 358, 15, 4, 0, 22, 16 },
			// sushi
			{ 401, 15, 2, 0, 30, 10 }, { 402, 15, 2, 0, 32, 11 }, { 403, 12, 3, 0, 28, 12 },
			{ 411, 18, 2, 0, 38, 14 }, { 412, 18, 2, 0, 40, 15 }, { 413, 18, 3, 0, 42, 16 },
			{ 414, 20, 2, 0, 45, 18 }, { 421, 25, 3, 0, 50, SPECIAL_LEVEL },
			{ 422, 25, 3, 0, 55, SPECIAL_LEVEL }, { 423, 25, 3, 0, 60, SPECIAL_LEVEL },
			// sea food
			{ 451, 20, 3, 0, 30, 8 }, { 452, 20, 3, 0, 35, 10 }, { 453, 25, 3, 0, 40, 12 },
			{ 454, 20, 3, 0, 38, 14 }, { 455, 25, 3, 0, 45, 16 }, { 456, 30, 4, 0, 60, 18 },
			{ 457, 20, 4, 0, 55, 20 },
			// fast food
			{ 201, 35, -3, 3, 40, 5 }, { 202, 30, -3, 4, 30, 3 }, { 204, 30, -3, 3, 35, 7 },
			{ 211, 30, -1, 2, 45, 13 }, { 221, 40, -3, 3, 50, 11 }, { 231, 35, -2, 3, 50, 15 },
			{ 241, 25, -3, 4, 38, 9 }, { 251, 40, -3, 4, 60, 17 },
			// breakfast
			{ 601, 30, 1, 2, 25, 4 }, { 602, 30, 1, 2, 28, 5 }, { 603, 20, 0, 2, 30, 18 },
			{ 604, 25, 1, 0, 32, 20 }, { 605, 20, 3, 0, 40, 28 }, { 606, 25, 4, 0, 42, 30 },
			{ 607, 25, 0, 2, 30, 8 }, { 608, 20, 2, 0, 28, 10 }, { 609, 20, 1, 0, 20, 6 },
			{ 610, 25, 2, 0, 32, 12 }, { 611, 25, -2, 3, 35, 14 }, { 612, 30, 2, 0, 38, 22 },
			{ 613, 15, 3, 0, 30, 24 }, { 614, 35, 0, 3, 45, 26 },
			// drinks
			{ 501, 10, -1, 5, 15, 1 }, { 502, 8, 3, 0, 12, 2 }, { 503, 8, 2, 0, 12, 3 },
			{ 504, 6, 2, 2, 10, 5 }, { 505, 10, 3, 0, 10, 6 }, { 506, 10, -1, 5, 18, 8 },
			{ 507, 5, -2, 5, 8, 10 }, { 508, 6, 1, 2, 12, 12 }, { 509, 5, 0, 3, 15, 14 },
			{ 510, 12, 3, 2, 25, 16 }, { 511, 8, 3, 0, 20, 18 }, { 512, 5, 2, 0, 5, 20 },
			// soups
			{ 701, 30, 4, 0, 35, 6 }, { 702, 30, 4, 0, 35, 8 }, { 703, 35, 5, 0, 40, 10 },
			{ 704, 30, 4, 0, 40, 12 }, { 705, 30, 5, 0, 38, 14 } };

	private static final int ID = 0, FULLNESS = 1, HEALTH = 2, FUN = 3, PRICE = 4, LEVEL = 5;

	// Row of this dish in KEYS and TABLE
	private final int row;

	public Dish(Node parent, int id) {
		super(parent, id);
		row = findRow(id);
	}

	private static int findRow(int id) {
		for (int i = 0; i < TABLE.length; i++) {
			if (TABLE[i][ID] == id) {
				return i;
			}
		}
		throw new IllegalArgumentException("No dish " + id);
	}

	/**
	 * Dishes are eaten up, so like potions they cannot be sold back; this also lets the same dish
	 * be bought again while some are still in the fridge.
	 */
	@Override
	public int getType() {
		return 3;
	}

	/**
	 * Level needed to buy the dish without unlocking it.
	 */
	@Override
	public int getPrice(LockableItem owner) {
		return TABLE[row][LEVEL];
	}

	/**
	 * Coin price of one dish.
	 */
	@Override
	public int getBonus(LockableItem owner) {
		return TABLE[row][PRICE];
	}

	@Override
	public String getName() {
		return App.getStringByName(KEYS[row]);
	}

	/**
	 * Image path, also used as the icon of an in-app purchase.
	 */
	@Override
	public String getIcon() {
		return "food/" + KEYS[row] + ".png";
	}

	public Bitmap getBitmap() {
		return Utils.loadImage(getIcon());
	}

	/**
	 * Percent of fullness one dish adds.
	 */
	public int getFullness() {
		return TABLE[row][FULLNESS];
	}

	/**
	 * Percent of health one dish adds, or takes away when negative.
	 */
	public int getHealth() {
		return TABLE[row][HEALTH];
	}

	/**
	 * Percent of fun one dish adds, or takes away when negative.
	 */
	public int getFun() {
		return TABLE[row][FUN];
	}
}
