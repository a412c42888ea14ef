/*
 * One eyelash color inside a set. Its value is the set value plus an index from 1 to 20 given by
 * EyelashSet. Price, bonus and vertical offset are chosen by the set value, and the level index
 * (rank minus set value) chooses the box color, the display name and the tint. getBitmap loads the
 * set's red image and recolors it, caching each result under its rank.
 */
package br.com.garbetia.baixarpouinfinito.g.d.eyelashes;

import android.graphics.Bitmap;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.graphics.ColorUtils;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;

public class EyelashItem extends Tile {
	public EyelashItem(Node parent, int index) {
		// For set 200 and index 7 the value is 207.
		super(parent, parent.getValue() + index);
	}

	@Override
	public int getType() {
		return 6;
	}

	@Override
	public int getPrice(LockableItem item) {
		// Set 100 and any unlisted set value both fall to the default price of 1.
		switch (group.getValue()) {
			case 200:
				return 20;
			case 300:
				return 40;
			default:
				return 1;
		}
	}

	public int getLevelIndex() {
		return getRank() - group.getValue();
	}

	@Override
	public int getBonus(LockableItem item) {
		switch (group.getValue()) {
			case 100:
				return 49;
			case 200:
				return 249;
			case 300:
				return 999;
			default:
				return 1;
		}
	}

	public int getCount() {
		// Despite its name, this returns a color from ColorUtils, which EyelashItemView uses as
		// its box color.
		return ColorUtils.getColor(getLevelIndex());
	}

	public String getName3() {
		return App.getStringByName(ColorUtils.getColorName(getLevelIndex()));
	}

	public int getOffsetY() {
		switch (group.getValue()) {
			case 100:
				return -35;

			case 200:
				return -31;

			case 300:
				return -34;

			default:
				return 0;
		}
	}

	public Bitmap getBitmap() {
		final int index = getLevelIndex();
		Bitmap b;
		// Index 6 uses the red image as loaded, so it is never recolored or cached.
		if (index == 6) {
			b = Utils.loadImage("eyelashes/" + group.getValue() + "/red.png");
		} else {
			// Tinted variants are cached by rank
			final String key = "" + this.getRank();
			// A cache miss or failed load returns null and falls through to recoloring.
			b = App.loadCachedBitmap("eyelashes", key);
			if (b == null) {
				b = ColorUtils.recolor(Utils.loadImage("eyelashes/" + group.getValue() + "/red.png"), index);
				// If recoloring returns null, nothing is saved and null reaches the caller.
				if (b != null)
					App.saveBitmapAsync(b, "eyelashes", key);
			}
		}
		return b;
	}
}
