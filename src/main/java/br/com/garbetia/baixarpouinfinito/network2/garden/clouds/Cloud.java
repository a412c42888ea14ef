/*
 * Cloud shop entry built on Stage, whose colour is index minus cost. level() returns that colour,
 * localizedName turns it into a colour name, and bitmap() loads or tints the matching image.
 * keyFor maps a type to its asset folder and name key.
 */
package br.com.garbetia.baixarpouinfinito.network2.garden.clouds;

import android.graphics.Bitmap;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.graphics.ColorUtils;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.dialog.Stage;

public class Cloud extends Stage {
	public Cloud(int type, int id, int price, int requiredLevel) {
		super(26, id, type, price, requiredLevel);
	}

	/**
	 * Only 100 maps to "clouds"; any other value gives the empty string.
	 */
	public static String keyFor(int i) {
		String str = "";
		switch (i) {
		case 100:
			str = "clouds";
		}
		return str;
	}

	public String localizedName(App app) {
		String str = "";
		// Only cost 100 yields a name; any other cost returns the empty string.
		switch (cost) {
		case 100:
			str = app.getLocalizedName(ColorUtils.getColorName(index - cost));
		}
		return str;
	}

	public int level() {
		return index - cost;
	}

	/**
	 * For index 105 and cost 100 the colour is 5, which takes the default branch: it looks up
	 * "105" in the "clouds" cache, and on a miss it recolours clouds/100/red.png to
	 * ColorUtils.getHue(5) and saves the result asynchronously.
	 */
	public Bitmap bitmap(App app) {
		Bitmap bitmap = null;
		int i = index - cost;
		switch (i) {
		default:
			// other colours are tinted from the red cloud and cached
			String str = "" + index;
			bitmap = App.loadCachedBitmap("clouds", str);
			if (bitmap == null) {
				bitmap = Utils.recolorBitmap(Utils.loadImage("clouds/"
						+ cost + "/red.png"), ColorUtils.getHue(i),
						i == 2 ? 0.5F : 1.0F);
				if (bitmap != null) {
					App.saveBitmapAsync(bitmap, "clouds", str);
				}
			}
			break;
		// Colours 6, 18 and 19 have their own image files named by colour, so they are loaded
		// directly without the cache.
		case 6:
		case 18:
		case 19:
			bitmap = Utils
					.loadImage("clouds/" + cost + "/" + ColorUtils.getColorName(i) + ".png");
			break;
		}
		return bitmap;
	}
}
