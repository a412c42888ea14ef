/*
 * Describes one food category by its numeric value and derives three things from it: a title
 * string resource, the ordered list of Dish tiles in the category, and an icon file name. All
 * three switches cover the same eleven values (100, 120, 150, 200, 300, 350, 400, 450, 500, 600,
 * 700), so a new category needs a case in each of them. FoodCategoryButton draws its button from
 * the title and icon, and FoodItemsScene walks getItems to build one row per dish.
 */
package br.com.garbetia.baixarpouinfinito.food;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

import java.util.ArrayList;

/**
 * A leaf in the Node tree whose contents are tiles rather than child nodes. Every getter
 * recomputes its answer from the value, with nothing cached.
 */
public class FoodCategory extends Node {
    
    /**
     * Any int constructs. A value outside the eleven handled cases gives resource id 0, no item
     * list and an empty icon name.
     */
    public FoodCategory(int value) {
        super(value);
    }
    
    /**
     * Maps the category value to the string resource id that getTitle uses. For example, 300 gives
     * R.string.fruits.
     */
    private int getTitleResId() {
        int resId;
        
        switch (this.getValue()) {
        case 100:
            resId = R.string.candy;
            break;
        case 150:
            resId = R.string.snacks;
            break;
        case 120:
            resId = R.string.desserts;
            break;
        case 300:
            resId = R.string.fruits;
            break;
        case 350:
            resId = R.string.vegetables;
            break;
        case 400:
            resId = R.string.sushi;
            break;
        case 450:
            resId = R.string.sea_food;
            break;
        case 200:
            resId = R.string.fast_food;
            break;
        case 600:
            resId = R.string.breakfast;
            break;
        case 500:
            resId = R.string.drinks;
            break;
        case 700:
            resId = R.string.soups;
            break;
        // Unknown values give 0 rather than throwing, and getTitle passes that 0 on unchanged.
        default:
            resId = 0;
            break;
        }
        
        return resId;
    }
    
    @Override
    public ArrayList<Node> getChildren() {
        return null;
    }

    @Override
    public ArrayList<Tile> getItems() {
        // Stays null when no case matches. FoodItemsScene iterates the result directly, so only
        // the eleven known values may reach it.
        ArrayList<Tile> tiles = null;
        
        switch (this.getValue()) {
        // Ids mostly share the category's hundred block, e.g. candy (100) holds 101 to 108, eight
        // dishes.
        case 100:
            tiles = new ArrayList<Tile>();
            tiles.add(new Dish(this, 101));
            tiles.add(new Dish(this, 102));
            tiles.add(new Dish(this, 103));
            tiles.add(new Dish(this, 104));
            tiles.add(new Dish(this, 105));
            tiles.add(new Dish(this, 106));
            tiles.add(new Dish(this, 107));
            tiles.add(new Dish(this, 108));
            break;
        case 150:
            tiles = new ArrayList<Tile>();
            tiles.add(new Dish(this, 151));
            tiles.add(new Dish(this, 152));
            tiles.add(new Dish(this, 153));
            tiles.add(new Dish(this, 154));
            tiles.add(new Dish(this, 155));
            tiles.add(new Dish(this, 156));
            tiles.add(new Dish(this, 157));
            break;
        // Desserts (120) draw on three groups, 121 to 123, 131 to 133 and 141 to 147, twelve
        // dishes, with 145 to 147 listed before 141 to 143.
        case 120:
            tiles = new ArrayList<Tile>();
            tiles.add(new Dish(this, 121));
            tiles.add(new Dish(this, 122));
            tiles.add(new Dish(this, 123));
            tiles.add(new Dish(this, 131));
            tiles.add(new Dish(this, 132));
            tiles.add(new Dish(this, 133));
            tiles.add(new Dish(this, 145));
            tiles.add(new Dish(this, 146));
            tiles.add(new Dish(this, 147));
            tiles.add(new Dish(this, 141));
            tiles.add(new Dish(this, 142));
            tiles.add(new Dish(this, 143));
            break;
        // Fruits hold the thirteen ids 301 to 313 in a non-numeric order, which is the order their
        // rows appear.
        case 300:
            tiles = new ArrayList<Tile>();
            tiles.add(new Dish(this, 308));
            tiles.add(new Dish(this, 309));
            tiles.add(new Dish(this, 304));
            tiles.add(new Dish(this, 302));
            tiles.add(new Dish(this, 313));
            tiles.add(new Dish(this, 310));
            tiles.add(new Dish(this, 305));
            tiles.add(new Dish(this, 301));
            tiles.add(new Dish(this, 303));
            tiles.add(new Dish(this, 311));
            tiles.add(new Dish(this, 312));
            tiles.add(new Dish(this, 306));
            tiles.add(new Dish(this, 307));
            break;
        case 350:
            tiles = new ArrayList<Tile>();
            tiles.add(new Dish(this, 352));
            tiles.add(new Dish(this, 353));
            tiles.add(new Dish(this, 354));
            tiles.add(new Dish(this, 351));
            tiles.add(new Dish(this, 355));
            tiles.add(new Dish(this, 356));
            tiles.add(new Dish(this, 357));
            tiles.add(new Dish(this, 358));
            break;
        case 400:
            tiles = new ArrayList<Tile>();
            tiles.add(new Dish(this, 401));
            tiles.add(new Dish(this, 402));
            tiles.add(new Dish(this, 403));
            tiles.add(new Dish(this, 411));
            tiles.add(new Dish(this, 412));
            tiles.add(new Dish(this, 413));
            tiles.add(new Dish(this, 414));
            tiles.add(new Dish(this, 421));
            tiles.add(new Dish(this, 422));
            tiles.add(new Dish(this, 423));
            break;
        case 450:
            tiles = new ArrayList<Tile>();
            tiles.add(new Dish(this, 451));
            tiles.add(new Dish(this, 452));
            tiles.add(new Dish(this, 453));
            tiles.add(new Dish(this, 454));
            tiles.add(new Dish(this, 455));
            tiles.add(new Dish(this, 456));
            tiles.add(new Dish(this, 457));
            break;
        // Fast food (200) mixes ids from several tens (201, 202, 204, 211, 221, 231, 241, 251),
        // eight dishes.
        case 200:
            tiles = new ArrayList<Tile>();
            tiles.add(new Dish(this, 202));
            tiles.add(new Dish(this, 201));
            tiles.add(new Dish(this, 204));
            tiles.add(new Dish(this, 241));
            tiles.add(new Dish(this, 221));
            tiles.add(new Dish(this, 211));
            tiles.add(new Dish(this, 231));
            tiles.add(new Dish(this, 251));
            break;
        // Breakfast is the largest category, with fourteen ids from 601 to 614, not in numeric
        // order.
        case 600:
            tiles = new ArrayList<Tile>();
            tiles.add(new Dish(this, 601));
            tiles.add(new Dish(this, 602));
            tiles.add(new Dish(this, 609));
            tiles.add(new Dish(this, 607));
            tiles.add(new Dish(this, 608));
            tiles.add(new Dish(this, 610));
            tiles.add(new Dish(this, 611));
            tiles.add(new Dish(this, 603));
            tiles.add(new Dish(this, 604));
            tiles.add(new Dish(this, 612));
            tiles.add(new Dish(this, 613));
            tiles.add(new Dish(this, 614));
            tiles.add(new Dish(this, 605));
            tiles.add(new Dish(this, 606));
            break;
        case 500:
            tiles = new ArrayList<Tile>();
            tiles.add(new Dish(this, 501));
            tiles.add(new Dish(this, 502));
            tiles.add(new Dish(this, 503));
            tiles.add(new Dish(this, 504));
            tiles.add(new Dish(this, 505));
            tiles.add(new Dish(this, 506));
            tiles.add(new Dish(this, 507));
            tiles.add(new Dish(this, 508));
            tiles.add(new Dish(this, 509));
            tiles.add(new Dish(this, 510));
            tiles.add(new Dish(this, 511));
            tiles.add(new Dish(this, 512));
            break;
        // Soups is the smallest category, with five ids from 701 to 705.
        case 700:
            tiles = new ArrayList<Tile>();
            tiles.add(new Dish(this, 701));
            tiles.add(new Dish(this, 702));
            tiles.add(new Dish(this, 703));
            tiles.add(new Dish(this, 704));
            tiles.add(new Dish(this, 705));
            break;
        default:
            break;
        }
        
        return tiles;
    }
    
    /**
     * Looks the text up through App.getStringById on each call. FoodCategoryButton uses it as its
     * caption and FoodItemsScene as its list title.
     */
    public final String getTitle() {
        return App.getStringById(this.getTitleResId());
    }
    
    /**
     * Gives the base name of the icon image, e.g. 350 gives "broccoli", which FoodCategoryButton
     * turns into "food/broccoli.png".
     */
    public final String getIconName() {
        String name;
        
        switch (this.getValue()) {
        case 100:
            name = "jelly_beans";
            break;
        case 150:
            name = "honey_cracker";
            break;
        case 120:
            name = "strawberry_cupcake";
            break;
        case 300:
            name = "apple";
            break;
        case 350:
            name = "broccoli";
            break;
        case 400:
            name = "salmon_maki";
            break;
        case 450:
            name = "sardine";
            break;
        case 200:
            name = "pizza";
            break;
        case 600:
            name = "pancakes";
            break;
        case 500:
            name = "milkshake";
            break;
        case 700:
            name = "pumpkin_soup";
            break;
        // Unknown values give an empty string rather than null.
        default:
            name = "";
            break;
        }
        
        return name;
    }
}
