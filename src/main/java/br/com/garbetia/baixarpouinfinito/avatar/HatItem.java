/*
 * A single hat colour option inside a Hat group. From its rank id it works out which colour goes
 * on each image layer, then builds and caches the icon by stacking recoloured layer images.
 * HatLayer and HatOverlayLayer do the stacking. It also supplies the tables for price, bonus,
 * colour name and draw offsets, each keyed by the group's base id. The variant string, when
 * present, replaces the layer decoding with one fixed image.
 */
package br.com.garbetia.baixarpouinfinito.avatar;

import android.graphics.Bitmap;
import android.text.TextUtils;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.graphics.ColorUtils;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.callback.DrawListener;

public class HatItem extends Tile {

	public HatItem(Node group, int id, String variant) {
		super(group, id);
		this.variant = variant;
	}

	/**
	 * Returns how many image layers a group's base id has. getIcon uses this to decide whether a
	 * HatLayer pass is needed; any id not listed has one layer.
	 */
	public static int layersFor(int id) {
		switch (id) {
		case 200:
		case 650:
		case 802:
		case 803:
			return 2;
		case 804:
			return 3;
		default:
			return 1;
		}
	}

	/**
	 * For the listed groups, the piece is the id minus the group id, so id 605 in group 600 gives
	 * 5. Other groups pack two digits per layer: id 70305200 gives layer 1 = 5, layer 2 = 3, layer
	 * 3 = 7.
	 */
	int pieceFor(int id, int layer) {
		int category = getCategory();
		switch (category) {
		case 580:
		case 600:
		case 620:
		case 740:
		case 760:
		case 780:
			return id - category;
		}
		if (layer == 1) {
			return (id/1000)%100;
		}
		else if (layer == 2) {
			return (id/100000)%100;
		} else {
			return id/10000000;
		}
	}

	final Bitmap loadLayer(int id, int layer, int piece, boolean preview) {
		String src = id + "/l" + layer;
		// Piece 6 returns the image without recolouring and without a per-piece cache entry.
		if (piece == 6) {
			return loadImage(src, preview);
		}
		// Recoloured layers are cached per group, layer and piece, with preview-sized copies in
		// their own folder. A cache miss loads the base image, recolours it and saves it in the
		// background for the next call.
		String dir = "hats/" + (preview ? "previews/" : "") + src;
		String ext = piece + "";
		Bitmap img = App.loadCachedBitmap(dir, ext);
		if (img == null) {
			img = loadImage(src, preview);
			img = ColorUtils.recolor(img, piece);
			App.saveBitmapAsync(img, dir, ext);
		}
		return img;
	}

	Bitmap loadImage(String file, boolean preview) {
		Bitmap img;
		// Preview images are fitted into a 140 by 110 box scaled by App.scaleX and cached under
		// file name "6". This matches the cache name loadLayer would use for piece 6, so both
		// paths share one entry.
		if (preview) {
			String dir = "hats/previews/" + file;
			img = App.loadCachedBitmap(dir, "6");
			if (img == null) {
				Bitmap orig = Utils.loadImage("hats/" + file + ".png");
				img = Utils.fitBitmap(orig, 140 * App.scaleX, 110 * App.scaleX);
				App.saveBitmapAsync(img, dir, "6");
			}
		} else {
			img = Utils.loadImage("hats/" + file + ".png");
		}
		return img;
	}

	public static boolean isSpecialHat(int hatId) {
		switch (hatId) {
		case 650:
			return true;
		}
		return false;
	}

	@Override
	public int getType() {
		return 11;
	}

	private int getCategory() {
		// Needs the group to be a Hat; any other Node type throws ClassCastException.
		return ((Hat) group).getBaseId();
	}

	@Override
	public int getPrice(LockableItem li) {
		int cat = getCategory();
		int id = getRank();
		// max is one above GameState.LevelLimit.maxLevel(); the ranks in the 100 group that use it
		// get that value instead of a fixed one.
		int max = GameState.LevelLimit.maxLevel() + 1;

		switch (cat) {
		case 100:
			switch (id) {
			case 101: return 1;
			case 102:
			case 103:
			case 104: return 5;
			case 107: return 10;
			case 108: return 15;
			case 109:
			case 110: return 20;
			case 111: return 40;
			case 105:
			case 106:
			case 112:
			case 113:
			case 114:
			case 115: return max;
			}
			// A rank in the 100 group that is not listed breaks out here and gets 0, as does any
			// group that is not listed.
			break;
		case 200: return 15;
		case 801: return 20;
		case 802: return 25;
		case 300: return 20;
		case 803: return 30;
		case 400: return 35;
		case 500: return id == 501 ? 30 : 35;
		case 600:
		case 740: return 40;
		case 310: return 25;
		case 760: return 45;
		case 780: return 50;
		case 580:
		case 620: return 80;
		case 700: return max;
		case 650: return 60;
		case 804: return 60;
		case 805: return 60;
		}
		return 0;
	}

	public Bitmap getIcon(boolean small) {
		int id = getRank();
		int category = getCategory();
		// Icons are cached by rank id, small ones under hats/options, so the layered build below
		// runs only on a cache miss.
		String dir = "hats" + (small ? "/options" : "");
		String file = id+"";
		Bitmap s = App.loadCachedBitmap(dir, file);
		if (s == null) {
			if (variant != null) {
				// Rank 702 has a variant but draws the red image recoloured with piece 16 instead
				// of an image named after its variant.
				if (id == 702) {
					s = loadImage(category + "/red", small);
					s = ColorUtils.recolor(s, 16);
				} else {
					s = loadImage(category + "/" + variant, small);
				}
			} else {
				int piece1 = pieceFor(id, 1);
				int layers  = layersFor(category);
				// In group 620, piece 1 uses the black image directly instead of recolouring layer
				// 1.
				if (category == 620 && piece1 == 1) {
					s = loadImage(category + "/black", small);
				} else {
					s = loadLayer(category, 1, piece1, small);
				}

				// For groups with more than one layer, HatLayer draws layer 1 (s) and then the
				// upper layers onto a new bitmap of the same size.
				if (layers > 1) {
					if (s != null) {
						DrawListener d = new HatLayer(this, s,
								category, id, small,
								layers, piece1);
						s = Utils.drawToBitmap(s.getWidth(),
								s.getHeight(), d);
					}
				}
				else if (category == 780) {
					DrawListener dl = new HatOverlayLayer(this,
							s, category, small);
					s = Utils.drawToBitmap(s.getWidth(),
							s.getHeight(), dl);
				}
			}

			App.saveBitmapAsync(s, dir, file);
		}

		return s;
	}

	@Override
	public int getBonus(LockableItem li) {
		int cat = getCategory();
		int id = getRank();
		switch (cat) {
		case 100:
			switch (id) {
			case 101: return 499;
			case 102:
			case 103:
			case 104: return 999;
			case 107: return 1999;
			case 108: return 2499;
			case 109: return 2999;
			case 110: return 3499;
			case 111: return 3999;
			case 105:
			case 106:
			case 112:
			case 113:
			case 114:
			case 115:
			return 1499;
			}
			break;
		case 200: return 1999;
		case 801: return 499;
		case 802: return 599;
		case 300: return 2499;
		case 803: return 699;
		case 400: return 3999;
		case 500: return id == 501 ? 999 : 1499;
		case 600:
		case 740: return 1499;
		case 310: return 2999;
		case 760: return 3499;
		case 780: return 3499;
		case 580: return 2499;
		case 620: return 2999;
		case 700: return 3999;
		case 650: return 2499;
		case 804: return 4999;
		case 805: return 4999;
		}
		return 0;
	}

	/**
	 * A variant such as "a-b" is split on "-", and each part is looked up as a string resource by
	 * name, then the parts are joined again with "-".
	 */
	public String getColorName() {
		if (variant != null) {
			if (variant.contains("-")) {
				String[] parts = variant.split("-");
				String[] names = new String[parts.length];
				for (int i = 0; i < parts.length; i++) {
					names[i] = App.getStringByName(parts[i]);
				}
				return TextUtils.join("-", names);
			} else {
				return App.getStringByName(variant);
			}
		}

		int id = getRank();
		int cat = ((Hat) group).getBaseId();
		switch (cat) {
		case 580:
		case 600:
		case 620:
		case 740:
		case 760:
		case 780:
			// These groups use the same id minus group rule as pieceFor, so id 605 in group 600
			// names colour 5.
			return ColorUtils.getColorName(id - cat);
		}
		String name = "";
		// Uses the same digit packing as pieceFor. For id 305200: h = 305, so color1 = 5 and
		// color2 = 3, and color3 is 0, so the result is the name of 5, a dash, then the name of 3.
		// If color1 is 0 the result is an empty string.
		int h = id/1000;
		int color1 = h%100;
		if (color1 == 0) {
			return name;
		}
		name = ColorUtils.getColorName(color1);

		int color2 = (h/100)%100;
		if (color2 == 0) {
			return name;
		}

		int color3 = (h/10000)%100;
		if (color3 == 0) {
			name += "-" + ColorUtils.getColorName(color2);
		} else {
			name = ColorUtils.getColorName(color3);
		}
		return name;
	}

	/**
	 * Horizontal draw offset for each group; 0 for any group not listed.
	 */
	public int getOffsetX() {
		switch (getCategory()) {
		case 400: return 25;
		case 700: return 20;
		case 760: return 5;
		case 600: return -20;
		case 620: return -30;
		case 780: return 1;
		case 300:
		case 310: return 40;
		case 580: return 11;
		case 801:
		case 802:
		case 803: return -50;
		}
		return 0;
	}

	/**
	 * Vertical draw offset for each group; 0 for any group not listed.
	 */
	public int getOffsetY() {
		switch (getCategory()) {
		case 100:
		case 500: return -160;
		case 300:
		case 310:
		case 400: return -150;
		case 700: return -170;
		case 760: return -205;
		case 600: return -147;
		case 740: return -180;
		case 780: return -210;
		case 200: return -187;
		case 580: return -135;
		case 620: return -156;
		case 650: return -158;
		case 801:
		case 802:
		case 803: return -130;
		case 804: return -153;
		case 805: return -145;
		}
		return 0;
	}

	private String variant;
}
