package br.com.garbetia.baixarpouinfinito.shower;

import android.graphics.Bitmap;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.dialog.Stage;
import br.com.garbetia.baixarpouinfinito.graphics.ColorUtils;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;

public class ShowerItem extends Stage {
	public ShowerItem(int type, int index, int coinPrice, int goldPrice) {
		super(31, index, type, coinPrice, goldPrice);
	}
	
	public int getFrameCount() {
		return 20;
	}
	
	public int getFrameRate() {
		return 20;
	}
	
	/**
	 * Where the water leaves the head, in unscaled units from the image's top left: a quarter of
	 * the way across its bottom edge. Every colour of a design has the size of its red image.
	 */
	public float getOffsetX() {
		Bitmap head = Utils.loadImage("showers/" + this.cost + "/red.png");
		return head == null ? 0 : head.getWidth() / 4f / App.scaleX;
	}

	public float getOffsetY() {
		Bitmap head = Utils.loadImage("showers/" + this.cost + "/red.png");
		return head == null ? 0 : head.getHeight() / App.scaleX;
	}
	
	public static String getTitleKey(int type) {
		switch (type) {
			case 100:
				return "showers";
		}
		return "";
	}
	
	/**
	 * index minus cost is the colour number, e.g. index 103 with cost 100 gives 3. Colours 1, 2,
	 * 6, 18 and 19 have their own image files; every other colour is made from the red one.
	 */
	public Bitmap getBitmap(App app) {
		int value = index - this.cost;
		Bitmap bitmap = null;
		switch (value) {
			case 1:
			case 2:
			case 6:
			case 18:
			case 19:
				bitmap = Utils.loadImage("showers/" + this.cost + "/" + ColorUtils.getColorName(value) + ".png");
				break;
			
			default:
				// Other colours are tinted from the red image and cached
				String fileName = "" + index;
				// The cache key is the full index, so each item keeps its own tinted file.
				bitmap = App.loadCachedBitmap("showers", fileName);
				if (bitmap == null) {
					bitmap = Utils.loadImage("showers/" + this.cost + "/red.png");
					bitmap = Utils.recolorBitmap(bitmap, ColorUtils.getHue(value), (value == 2) ? 0.5f : 1);
					// A failed recolour is not cached, so it is tried again on the next call.
					if (bitmap != null) {
						App.saveBitmapAsync(bitmap, "showers", fileName);
					}
				}
		}
		return bitmap;
	}
	
	public String getLabel(App app) {
		switch (this.cost) {
			case 100:
				return app.getLocalizedName(ColorUtils.getColorName(index-this.cost));
		}
		return "";
	}
}
