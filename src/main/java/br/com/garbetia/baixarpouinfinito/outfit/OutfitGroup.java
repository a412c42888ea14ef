package br.com.garbetia.baixarpouinfinito.outfit;

import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.graphics.ColorUtils;

import java.util.ArrayList;

/**
 * The outfit pieces of one list: a whole category, or for two-colour categories the pieces that
 * share a first colour. Its value is category + first colour * 1000, e.g. 5203 for category 203
 * in colour 5. WearableItem reads the category, slot and card height from it.
 * <p>
 * Piece ranks use WearableItem's layouts: named pieces count up from the category (101, 102, ...),
 * offset pieces add a colour index to it (121 to 140), and the others pack their colours above the
 * three category digits.
 */
public class OutfitGroup extends Node {

	/** Pieces with their own names, ranks counting up from the first rank. */
	static final int NAMED = 0;
	/** One piece per colour, rank = category + colour. */
	static final int OFFSET = 1;
	/** One piece per colour, packed above the category digits. */
	static final int COLOR = 2;
	/** Two packed colours; each first colour is its own list. */
	static final int TWO_COLOR = 3;
	/** Three packed parts from a fixed list. */
	static final int TRIPLE = 4;

	/** Every outfit category. */
	static final int[] CATEGORIES = {
		100, 120, 201, 202, 203, 204, 205, 206, 207, 208, 230, 300, 400, 410, 500, 503, 504, 505,
		506, 508, 509, 510, 513, 514, 515, 516, 521, 522, 523, 524, 525, 526, 527, 528, 560, 580,
		600, 610, 650, 660, 671, 672, 674, 677, 700, 800, 801, 802, 803, 820, 840, 841, 842, 860
	};

	/** Number of palette colours, indexed 1 to COLORS. */
	private static final int COLORS = 20;

	/** Body colour and pattern colour of the superhero pieces, taken in turn by letter. */
	private static final int[][] HERO_COLORS = {
		{12, 6}, {6, 3}, {1, 4}, {16, 18}, {9, 17}, {20, 12}
	};

	private ArrayList<Tile> items;

	OutfitGroup(int code) {
		super(code);
	}

	public int getCategory() {
		return getValue() % 1000;
	}

	/**
	 * Index into GameState.palettes of the pet colour shown under these pieces in previews. Every
	 * group uses the pet's own colours; WearableItem moves rank 511 to slot 5.
	 */
	public int getSlot() {
		return 0;
	}

	/**
	 * Card height in the outfit list, in unscaled units. Pieces with ears, antennas or a sword above
	 * the head need taller cards.
	 */
	public int getHeight() {
		switch (getCategory()) {
			case 500:
			case 522:
				return 190;

			case 120:
			case 400:
			case 410:
			case 506:
			case 510:
			case 516:
			case 523:
			case 525:
			case 528:
			case 610:
			case 650:
			case 660:
			case 672:
			case 674:
			case 677:
			case 700:
			case 801:
				return 170;
		}

		return 150;
	}

	/**
	 * Growth the pet needs to wear these pieces: suits and dresses are for a grown-up pet.
	 */
	float getRequiredGrowth() {
		int category = getCategory();
		return category == 100 || (category > 200 && category < 300) ? 1f : 0f;
	}

	@Override
	public ArrayList<Node> getChildren() {
		return null;
	}

	/**
	 * Built once, on first use.
	 */
	@Override
	public synchronized ArrayList<Tile> getItems() {
		if (items == null) {
			items = new ArrayList<Tile>();

			int category = getCategory();
			float growth = getRequiredGrowth();

			switch (getKind(category)) {
				case NAMED: {
					String[] names = getNames(category);
					int first = getFirstRank(category);

					for (int i = 0; i < names.length; i++)
						items.add(new WearableItem(this, first + i, names[i], growth));
				} break;

				case OFFSET:
					for (int i = 1; i <= COLORS; i++)
						items.add(new WearableItem(this, category + i, ColorUtils.getColorName(i), growth));
					break;

				case COLOR:
					for (int i = 1; i <= COLORS; i++)
						items.add(new WearableItem(this, WearableItem.packCode(category, i), ColorUtils.getColorName(i), growth));
					break;

				case TWO_COLOR: {
					// A group without a first colour has no pieces; Outfit lists its colours instead.
					int first = getValue() / 1000;

					if (first > 0)
						for (int i = 1; i <= COLORS; i++)
							items.add(new WearableItem(this, WearableItem.packCodeWithVariant(category, first, i), ColorUtils.getColorName(i), growth));
				} break;

				case TRIPLE:
					addTriples(category, growth);
					break;
			}
		}

		return items;
	}

	private void addTriples(int category, float growth) {
		switch (category) {
			case 527:
				// One superhero per letter, A to Z
				for (int letter = 1; letter <= 26; letter++) {
					int[] colors = HERO_COLORS[(letter - 1) % HERO_COLORS.length];
					items.add(new WearableItem(this, WearableItem.packLayeredCode(category, colors[0], colors[1], letter), ColorUtils.getColorName(colors[0]), growth));
				}
				break;

			default:
				// Eggs (shell, border, marks), jerseys (shirt, collar, number) and striped shirts
				// (shirt, stripes, number). Category 841 is the striped shirt without a number.
				for (int i = 1; i <= COLORS; i++) {
					int third = category == 841 ? 0 : i;
					items.add(new WearableItem(this, WearableItem.packLayeredCode(category, i, getContrast(i), third), ColorUtils.getColorName(i), growth));
				}
				break;
		}
	}

	/**
	 * Black on the light colours (yellow, gold, cyan, mint, lime, white, silver), white on the rest.
	 */
	private static int getContrast(int color) {
		switch (color) {
			case 3:
			case 4:
			case 13:
			case 15:
			case 17:
			case 18:
			case 19:
				return 1;
		}

		return 18;
	}

	static int getKind(int category) {
		switch (category) {
			case 120:
			case 516:
			case 560:
			case 580:
			case 610:
			case 820:
			case 860:
				return OFFSET;

			case 201:
			case 202:
			case 300:
			case 513:
			case 514:
			case 522:
			case 523:
			case 525:
			case 526:
			case 528:
			case 800:
			case 801:
				return COLOR;

			case 203:
			case 204:
			case 205:
			case 206:
			case 207:
			case 208:
			case 230:
			case 503:
			case 515:
			case 521:
			case 802:
			case 803:
				return TWO_COLOR;

			case 524:
			case 527:
			case 840:
			case 841:
			case 842:
				return TRIPLE;
		}

		return NAMED;
	}

	/**
	 * Named pieces start at the category itself, or one above it when the category ends in 0.
	 */
	private static int getFirstRank(int category) {
		return category % 10 == 0 ? category + 1 : category;
	}

	/**
	 * String resource names of the named pieces, in rank order. Names with a "-" are translated
	 * one word at a time.
	 */
	private static String[] getNames(int category) {
		switch (category) {
			case 100:
				return new String[] {"classic", "black-red", "black-pink", "black-violet", "blue", "green", "white-red", "white-pink", "red", "magenta", "purple", "gold", "orange"};
			case 400:
				return new String[] {"orange", "rose", "gold", "green"};
			case 410:
				return new String[] {"brown", "blue", "purple"};
			case 500:
				return new String[] {"ninja", "shadow"};
			case 504:
				return new String[] {"monster"};
			case 505:
				return new String[] {"snowman"};
			case 506:
			case 510:
				return new String[] {"black", "yellow"};
			case 508:
				return new String[] {"clown"};
			case 509:
				return new String[] {"pumpkin"};
			case 600:
				return new String[] {"white", "yellow", "blue", "pink"};
			case 650:
				return new String[] {"brown", "orange", "black", "white"};
			case 660:
				return new String[] {"orange", "yellow", "green", "blue", "pink", "purple", "white"};
			case 671:
				return new String[] {"dalmatian"};
			case 672:
				return new String[] {"brown", "white"};
			case 674:
				return new String[] {"black", "yellow", "brown"};
			case 677:
				return new String[] {"black", "white"};
			case 700:
				return new String[] {"green", "orange", "red", "purple", "aqua"};
		}

		return new String[0];
	}

	/**
	 * Category of a piece rank, or 0 when no outfit has that rank.
	 */
	static int categoryOf(int rank) {
		if (rank <= 0)
			return 0;

		if (rank >= 1000) {
			// Packed ranks keep the category in the three lowest digits.
			int category = rank % 1000;
			int kind = getKind(category);
			return isCategory(category) && kind != NAMED && kind != OFFSET ? category : 0;
		}

		for (int category : CATEGORIES) {
			switch (getKind(category)) {
				case NAMED: {
					int first = getFirstRank(category);
					if (rank >= first && rank < first + getNames(category).length)
						return category;
				} break;

				case OFFSET:
					if (rank > category && rank <= category + COLORS)
						return category;
					break;
			}
		}

		return 0;
	}

	private static boolean isCategory(int category) {
		for (int c : CATEGORIES)
			if (c == category)
				return true;

		return false;
	}
}
