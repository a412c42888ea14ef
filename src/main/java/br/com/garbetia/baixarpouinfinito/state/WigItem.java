/*
 * One purchasable wig whose rank packs a style id and colour parts, as in Wig. getBitmap builds
 * its picture from recoloured layer images, stacking layers 2 and 3 through WigCanvasDrawer for
 * style 100, and keeps results in the app's bitmap cache. The other methods give price, bonus,
 * title and drawing offsets per style.
 */
package br.com.garbetia.baixarpouinfinito.state;

import android.graphics.Bitmap;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.graphics.ColorUtils;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;

public class WigItem extends Tile {
	
	public WigItem(Node p, int value) {
		super(p, value);
	}
	
	private int getStyleId(int val) {
		return val % 1000;
	}
	
	int getPart(int v, int part) {
		if (part == 1) {
			return (v / 1000) % 100;
		}
		else if (part == 2) {
			return (v / 100000) % 100;
		}
		else return v / 10000000;
	}
	
	/**
	 * Layer images live at wigs/<style>/l<part>. A tinted copy is cached under its colour number,
	 * in the previews folder when useCache is set.
	 */
	final Bitmap renderWig(int value, int style, int part, int color, boolean useCache) {
		final String key = "" + color;
		String res = style + "/l" + part;
		Bitmap b;
		// Color 6 is the untinted source image
		if (color != 6) {
			final String path = "wigs/" + (useCache ? "previews/" + res: res);
			b = App.loadCachedBitmap(path, key);
			if (b == null) {
				b = ColorUtils.recolor(loadImage(res, useCache), color);
				App.saveBitmapAsync(b, path, key);
			}
		}
		else {
			b = loadImage(res, useCache); 
		}
		return b;
	}
	
	/**
	 * With useCache, the source is shrunk to fit 140 by 110 density-scaled pixels and stored under
	 * key 6, the untinted colour, which renderWig never writes itself.
	 */
	private Bitmap loadImage(String res, boolean useCache) {
		Bitmap b;
		if (!useCache) {
			b = Utils.loadImage("wigs/" + res + ".png");
		}
		else {
			final String path = "wigs/previews/" + res;
			b = App.loadCachedBitmap(path, "6");
			if (b == null) {
				b = Utils.loadImage("wigs/" + res + ".png");
				b = Utils.fitBitmap(b, 140.0F * App.density, 110.0F * App.density);
				App.saveBitmapAsync(b, path, "6");
			}
		}
		return b;
	}

	@Override
	public int getType() {
		return 18;
	}

	@Override
	public int getPrice(LockableItem holder) {
		// Unknown style ids cost 0; styles 40 and 100 share the price 30.
		switch (getStyleId(getRank())) {
		case 10:
			return 15;
		case 20:
			return 20;
		case 30:
			return 25;
		case 40:
		case 100:
			return 30;
		case 50:
			return 35;
		case 60:
			return 40;
		case 70:
			return 60;
		case 80:
			return 70;
		case 90:
			return 80;
		default:
			return 0;
		}
	}

	/**
	 * smallIcon selects both the wigs/options cache folder and the shrunk preview layers; the
	 * cache key is the full rank.
	 */
	public Bitmap getBitmap(boolean smallIcon) {
		final int value = getRank();
		int id = getStyleId(value);
		final String path = "wigs" + (smallIcon ? "/options": "");
		String key = "" + getRank();
		Bitmap bitmap = App.loadCachedBitmap(path, key);
		if (bitmap == null) {
			int color = getPart(value, 1);
			bitmap = renderWig(value, id, 1, color, smallIcon); 
			// Only style 100 is layered: the base layer is drawn in the part 1 colour, and
			// WigCanvasDrawer adds layers 2 and 3 on a canvas of the base size.
			if (id == 100) {
				if (bitmap != null) 
				{
					bitmap = Utils.drawToBitmap(
							bitmap.getWidth(),
							bitmap.getHeight(),
							new WigCanvasDrawer(this, bitmap, value, id, color, smallIcon));
				}
			}
			App.saveBitmapAsync(bitmap, path, key);
		}
		return bitmap;
	}

	@Override
	public int getBonus(LockableItem holder) {
		switch (getStyleId(getRank())) {
		case 10:
			return 399;
		case 20:
			return 599;
		case 30:
			return 799;
		case 40:
			return 999;
		case 50:
			return 1199;
		case 60:
			return 1399;
		case 70:
			return 1699;
		case 80:
			return 1799;
		case 90:
			return 1899;
		case 100:
			return 899;
		default:
			return 0;
		}
	}
	
	public String getTitle() {
		final int value = getRank();
		int id = getStyleId(value);
		// Style 100 is named after its part 3 colour, other styles after part 1.
		int part = getPart(value, id == 100 ? 3 : 1);
		return App.getStringByName(ColorUtils.getColorName(part));
	}

	public int getOffsetX() {
		switch (getStyleId(getRank())) {
		case 10:
			return -3;
		case 30:
			return -4;
		case 40:
			return -18;
		case 80:
			return -1;
		case 90:
			return 10;
		case 100:
			return 75;
		default:
			return 0;
		}
	}
	
	public int getOffsetY() {
		switch (getStyleId(getRank())) {
		case 10:
			// Offsets depend only on the style id, and unknown styles get 0; for example, style 10
			// yields -163.
			return -176 + 13;
		case 20:
			return -152 + 17;
		case 30:
			return -200 + 25;
		case 40:
			return -161 + 36;
		case 50:
			return -96 + 51;
		case 60:
			return -83 + 51;
		case 70:
			return -212 + 50;
		case 80:
			return -213 + 45;
		case 90:
			return -160 + 48;
		case 100:
			return -217 + 77;
		default:
			return 0;
		}
	}
	
	public int getPreviewOffset() {
		switch (getStyleId(getRank())) {
		case 40:
			return -5;
		case 50:
		case 60:
			return -20;
		case 70:
			return -30;
		case 90:
			return -8;
		default:
			return 0;
		}
	}
}
