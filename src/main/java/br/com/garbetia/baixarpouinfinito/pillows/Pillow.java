/*
 * Builds the bitmaps for one pillow whose rank packs three layer values into a single int.
 * renderIcon() gets layer 1 from loadBitmap(), then hands it to PillowPreviewRenderer, which calls
 * back into loadBitmap() for layers 2 and 3 and draws the three layers into one icon. Each stage
 * reads App's bitmap cache first and saves new results asynchronously, keyed by path and a value
 * string.
 */
package br.com.garbetia.baixarpouinfinito.pillows;

import android.graphics.Bitmap;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.graphics.ColorUtils;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

public class Pillow extends Tile {

	public Pillow(Node parent, int c) {
		super(parent, c);
	}

	/**
	 * Ignores its argument and returns 100, so every asset prefix and every computed code here
	 * uses 100.
	 */
	private int baseCode(int code) {
		return 100;
	}

	/**
	 * Inverse of computeCode(): for 1818118, part 1 is 118 - 100 = 18, part 2 is (1818118 / 1000)
	 * % 100 = 18 and part 3 is 1818118 / 100000 = 18. Any n other than 1 or 2 yields part 3.
	 */
	private int codePart(int code, int n) {
		int ret;
		if (n == 1) {
			ret = (code % 1000) - 100;
		} else if (n == 2) {
			ret = (code / 1000) % 100;
		} else {
			ret = code / 100000;
		}
		return ret;
	}

	/**
	 * Example: computeCode(100, 18, 18, 18) = 1800000 + 18000 + 100 + 18 = 1818118. Parts 2 and 3
	 * must stay below 100 and part 1 below 900 for codePart() to split the result back.
	 */
	public static final int computeCode(int prep, int one, int two, int three) {
		return 100000 * three + two * 1000 + prep + one;
	}

	@Override
	public int getType() {
		return 45;
	}

	@Override
	public int getPrice(LockableItem item) {
		return 20;
	}

	// package-private so PillowPreviewRenderer can draw the other layers
	Bitmap loadBitmap(int part, boolean preview) {
		int code = getRank();
		int prep = baseCode(code);
		int ourcolor = codePart(code, part);
		String prefix = prep + "/l" + part;
		Bitmap b;
		// A layer value of 6 uses the asset unrecoloured and skips the per-value cache entirely.
		if (ourcolor == 6) {
			b = loadBitmapFromAsset(prefix, preview);
		} else {
			String name = "pillows/" + (preview ? "previews/" : "") + prefix;
			String ext = ourcolor + "";
			b = App.loadCachedBitmap(name, ext);
			if (b == null) {
				b = loadBitmapFromAsset(prefix, preview);
				b = ColorUtils.recolor(b, ourcolor);
				App.saveBitmapAsync(b, name, ext);
			}
		}
		return b;
	}

	private Bitmap loadBitmapFromAsset(String asset, boolean preview) {
		Bitmap b;
		if (!preview) {
			b = Utils.loadImage("pillows/" + asset + ".png");
		} else {
			String name = "pillows/previews/" + asset;
			// The scaled preview is cached under value "6", the key a recoloured layer of value 6
			// would take, which loadBitmap() never writes because 6 bypasses that branch.
			String ext = "6";
			b = App.loadCachedBitmap(name, ext);
			if (b == null) {
				b = Utils.loadImage("pillows/" + asset + ".png");
				// Fits the preview within 120 x 100 units, both multiplied by App.scaleX.
				b = Utils.fitBitmap(b, 120.0F * App.scaleX, 100.0F * App.scaleX);
				App.saveBitmapAsync(b, name, ext);
			}
		}
		return b;
	}

	public Bitmap renderIcon(boolean preview) {
		String name = "pillows" + (preview ? "/options" : "");
		String ext = getRank() + "";
		// The whole composed icon is cached per rank, with previews and full-size icons kept under
		// separate names.
		Bitmap b = App.loadCachedBitmap(name, ext);
		if (b == null) {
			Bitmap base = loadBitmap(1, preview);
			if (base != null) {
				b = Utils.drawToBitmap(base.getWidth(), base.getHeight(), new PillowPreviewRenderer(this, base, preview));
			}
			App.saveBitmapAsync(b, name, ext);
		}
		return b;
	}

	public int getOffset() {
		return -115;
	}

	@Override
	public int getBonus(LockableItem item) {
		return 999;
	}

	public String getLabel() {
		int code = getRank();
		int three = codePart(code, 3);
		return App.getStringByName(ColorUtils.getColorName(three));
	}
}
