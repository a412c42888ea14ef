/*
 * One floater entry: a Stage built with the fixed first argument 29, plus lookups for image,
 * price, title key and label. The value index minus cost picks a colour, which drives the label,
 * the card tint and the image.
 */
package br.com.garbetia.baixarpouinfinito.floater.ui;

import android.graphics.Bitmap;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.dialog.Stage;
import br.com.garbetia.baixarpouinfinito.graphics.ColorUtils;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;

public class FloaterItem extends Stage {

	public FloaterItem(final int type, final int i, final int price, final int levelPrice) {
		super(29, i, type, price, levelPrice);
	}

	public Bitmap getImage(final App app) {
		final int v = index - cost;
		// Colours 1, 6, 18 and 19 load their own image files; e.g. index 106 with cost 100 gives v
		// = 6 and loads floaters/100/ followed by that colour's name and .png.
		switch (v) {
		case 1:
		case 6:
		case 18:
		case 19:
			return Utils.loadImage("floaters/" + cost + "/" + ColorUtils.getColorName(v) + ".png");
		default:
			// Other colours are tinted from the red image and cached by id
			final String s = "" + index;
			// A bitmap cached under the index string skips the recolour.
			Bitmap b = App.loadCachedBitmap("floaters", s);
			if (b != null)
				return b;
			final Bitmap base = Utils.loadImage("floaters/" + cost + "/red.png");
			// Colour 2 is recoloured with 0.5 as the last argument, every other colour with 1.0; a
			// non-null result is saved to the cache in the background.
			b = Utils.recolorBitmap(base, ColorUtils.getHue(v), v == 2 ? 0.5f : 1.0f);
			if (b != null)
				App.saveBitmapAsync(b, "floaters", s);
			return b;
		}
	}

	/**
	 * Only cost 100 has a price, 40; any other cost gives 0.
	 */
	public int getPrice() {
		switch (cost) {
		case 100:
			return 40;
		}
		return 0;
	}

	public static String titleKey(final int i) {
		switch (i) {
		case 100:
			return "floaters";
		}
		return "";
	}

	public String getLabel(final App app) {
		switch (cost) {
		case 100:
			return app.getLocalizedName(ColorUtils.getColorName(index - cost));
		}
		return "";
	}

	/**
	 * Progress is the same index-minus-cost colour number used by getImage and getLabel.
	 */
	public int getProgress() {
		return index - cost;
	}

}
