package br.com.garbetia.baixarpouinfinito.outfit;

import android.util.SparseArray;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.graphics.ColorUtils;

import java.util.ArrayList;

/**
 * A row of the outfit menu. Its id is one of:
 * <ul>
 * <li>a menu of categories: 8000 basics, 2000 dresses, 48000 sports, 3000 costumes, 5001, 5002
 * and 5004 animals;</li>
 * <li>a category (100, 820, ...). Two-colour categories list their first colours, every other
 * category lists its pieces;</li>
 * <li>a first colour of a two-colour category, category + colour * 1000 (5203), which lists the
 * pieces in that colour.</li>
 * </ul>
 * The pieces come from an OutfitGroup with the same id.
 */
public class Outfit extends Node {

	/** Hair style shown with outfits that leave the head bare. */
	private static final int DEFAULT_HAIR = 1;

	/** Groups already built, by id, so each piece exists once. */
	private static final SparseArray<OutfitGroup> groups = new SparseArray<OutfitGroup>();

	public Outfit(int id) {
		super(id);
	}

	/**
	 * Normalises a saved piece rank: ranks that belong to no outfit become 0, so loading skips them
	 * instead of searching the whole tree. Outfit ranks have one layout in every saved version.
	 */
	public static int adjustId(int rank, int appVersion, int ecoVersion) {
		return OutfitGroup.categoryOf(rank) != 0 ? rank : 0;
	}

	/**
	 * The row whose pieces include rank, or null when no outfit has that rank.
	 */
	public static Outfit fromId(int rank) {
		int category = OutfitGroup.categoryOf(rank);

		if (category == 0)
			return null;

		if (OutfitGroup.getKind(category) == OutfitGroup.TWO_COLOR)
			return new Outfit(category + rank / 1000 % 100 * 1000);

		return new Outfit(category);
	}

	private int getCategory() {
		return getValue() % 1000;
	}

	private boolean isMenu() {
		switch (getValue()) {
			case 2000:
			case 3000:
			case 5001:
			case 5002:
			case 5004:
			case 8000:
			case 48000:
				return true;
		}

		return false;
	}

	/** A two-colour category before its first colour is picked. */
	private boolean isColorMenu() {
		return getValue() < 1000 && OutfitGroup.getKind(getValue()) == OutfitGroup.TWO_COLOR;
	}

	/**
	 * The menu's rows, or null for a row that lists pieces.
	 */
	@Override
	public ArrayList<Node> getChildren() {
		ArrayList<Node> children = null;

		if (isMenu()) {
			children = new ArrayList<Node>();

			for (int category : getMenuCategories())
				children.add(new Outfit(category));
		} else if (isColorMenu()) {
			children = new ArrayList<Node>();

			for (int i = 1; i <= 20; i++)
				children.add(new Outfit(getValue() + i * 1000));
		}

		return children;
	}

	private int[] getMenuCategories() {
		switch (getValue()) {
			case 8000:
				return new int[] {800, 802, 803, 610};
			case 2000:
				return new int[] {201, 202, 203, 204, 205, 206, 207, 208, 230};
			case 48000:
				return new int[] {840, 841, 842, 560, 580};
			case 3000:
				return new int[] {300, 500, 503, 504, 505, 508, 509, 513, 521, 524, 526, 801};
			case 5001:
				return new int[] {400, 410, 600, 700, 671};
			case 5002:
				return new int[] {506, 510, 514, 523, 525, 528};
			case 5004:
				return new int[] {650, 672, 674, 660, 677, 516, 522};
		}

		return new int[0];
	}

	/**
	 * The pieces of this row, or null for a menu.
	 */
	@Override
	public ArrayList<Tile> getItems() {
		if (isMenu() || isColorMenu())
			return null;

		OutfitGroup group;

		synchronized (groups) {
			group = groups.get(getValue());

			if (group == null) {
				group = new OutfitGroup(getValue());
				groups.put(getValue(), group);
			}
		}

		return group.getItems();
	}

	public ArrayList<Tile> getTiles() {
		return getItems();
	}

	/**
	 * The row's label in its list. A first-colour row is labelled with its colour.
	 */
	public String getCaption() {
		if (getValue() > 1000 && !isMenu())
			return App.getStringByName(ColorUtils.getColorName(getValue() / 1000));

		return getName(getValue());
	}

	/**
	 * Title of the screen this row opens. A first-colour row keeps its category's title.
	 */
	public String getTitle() {
		if (getValue() > 1000 && !isMenu())
			return getName(getCategory());

		return getCaption();
	}

	private static String getName(int id) {
		switch (id) {
			case 8000: return App.getStringByName("basics");
			case 2000: return App.getStringByName("dresses");
			case 48000: return App.getStringByName("sports");
			case 3000: return App.getStringByName("costumes");
			case 5001: return App.getStringByName("farm_animals");
			case 5002: return App.getStringByName("bugs_and_birds");
			case 5004: return App.getStringByName("wild_animals");
			case 100: return App.getStringByName("suits");
			case 120: return App.getStringByName("bat");
			case 201: return App.getStringByName("dress");
			case 202: return App.getStringByName("shiny_dress");
			case 203: return App.getStringByName("dress_top");
			case 204: return App.getStringByName("shiny_dress_top");
			case 205: return App.getStringByName("dress_side");
			case 206: return App.getStringByName("shiny_dress_side");
			case 207: return App.getStringByName("dress_back");
			case 208: return App.getStringByName("shiny_dress_back");
			case 230: return App.getStringByName("dress_front");
			case 300: return App.getStringByName("ghost");
			case 400: return App.getStringByName("hamster");
			case 410: return App.getStringByName("mouse");
			case 500: return App.getStringByName("ninja");
			case 503: return App.getStringByName("overalls");
			case 504: return App.getStringByName("monster");
			case 505: return App.getStringByName("snowman");
			case 506: return App.getStringByName("bee");
			case 508: return App.getStringByName("clown");
			case 509: return App.getStringByName("pumpkin");
			case 510: return App.getStringByName("bumblebee");
			case 513: return App.getStringByName("elf");
			case 514: return App.getStringByName("penguin");
			case 515: return App.getStringByName("harlequin");
			case 516: return App.getStringByName("panda");
			case 521: return App.getStringByName("robes");
			case 522: return App.getStringByName("bunny");
			case 523: return App.getStringByName("chick");
			case 524: return App.getStringByName("egg");
			case 525: return App.getStringByName("butterfly");
			case 526: return App.getStringByName("skeleton");
			case 527: return App.getStringByName("superhero");
			case 528: return App.getStringByName("ladybug");
			case 560: return App.getStringByName("military");
			case 580: return App.getStringByName("swimshorts");
			case 600: return App.getStringByName("cow");
			case 610: return App.getStringByName("hoods");
			case 650: return App.getStringByName("cat");
			case 660: return App.getStringByName("tiger");
			case 671: return App.getStringByName("dalmatian");
			case 672: return App.getStringByName("kitten");
			case 674: return App.getStringByName("wildcat");
			case 677: return App.getStringByName("zebra");
			case 700: return App.getStringByName("frog");
			case 800: return App.getStringByName("shirts");
			case 801: return App.getStringByName("mummy");
			case 802: return App.getStringByName("two_pieces");
			case 803: return App.getStringByName("stripes");
			case 820: return App.getStringByName("bodysuits");
			case 840: return App.getStringByName("jerseys");
			case 841: return App.getStringByName("striped_shirts");
			case 842: return App.getStringByName("striped_jerseys");
			case 860: return App.getStringByName("tank_tops");
		}

		return App.getStringByName("outfits");
	}

	/**
	 * Key of the row's cached preview.
	 */
	public int getPreviewId() {
		return getValue();
	}

	/**
	 * Hair shown in the row's preview: none under outfits that cover the head.
	 */
	public int getHairStyleId() {
		if (isMenu() || isColorMenu())
			return ((Outfit) getChildren().get(0)).getHairStyleId();

		switch (getCategory()) {
			case 120:
			case 300:
			case 400:
			case 410:
			case 500:
			case 504:
			case 505:
			case 506:
			case 508:
			case 509:
			case 510:
			case 514:
			case 515:
			case 516:
			case 521:
			case 522:
			case 523:
			case 525:
			case 526:
			case 527:
			case 528:
			case 610:
			case 650:
			case 660:
			case 671:
			case 672:
			case 674:
			case 677:
			case 700:
			case 801:
			case 820:
				return 0;
		}

		return DEFAULT_HAIR;
	}

	/**
	 * Rank of the piece shown in the row's preview: the first piece below it.
	 */
	public int getOutfitId() {
		if (isMenu() || isColorMenu())
			return ((Outfit) getChildren().get(0)).getOutfitId();

		ArrayList<Tile> tiles = getItems();
		return tiles.isEmpty() ? 0 : tiles.get(0).getRank();
	}
}
