/*
 * Soap of the shop whose colour number is index minus cost, which picks its image files, tint and
 * label. Colours 1, 6 and 18 load their own images; any other is tinted from the red image and
 * cached, both for the soap and for its bubble.
 */
package br.com.garbetia.baixarpouinfinito.soap;

import android.graphics.Bitmap;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.dialog.Stage;
import br.com.garbetia.baixarpouinfinito.graphics.ColorUtils;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;

public class SoapItem extends Stage {
	public SoapItem(int type, int index, int coinPrice, int goldPrice) {
		super(19, index, type, coinPrice, goldPrice);
	}
	
	public static String getTitleKey(int type) {
		switch (type) {
			case 100:
				return "soaps";
		}
		return "";
	}
	
	public Bitmap getBitmap(App app) {
		// For example index 113 with cost 100 gives colour 13, which takes the tinted branch.
		int value = index - this.cost;
		Bitmap bitmap = null;
		switch (value) {
			case 1:
			case 6:
			case 18:
				bitmap = Utils.loadImage("soaps/" + this.cost + "/" + ColorUtils.getColorName(value) + ".png");
				break;
			
			default:
				// Other colours are tinted from the red image and cached
				String fileName = "" + index;
				bitmap = App.loadCachedBitmap("soaps", fileName);
				if (bitmap == null) {
					bitmap = Utils.loadImage("soaps/" + this.cost + "/red.png");
					// Colour 2 is tinted at 0.5 rather than 1; the result is saved under the
					// soap's index for later calls.
					bitmap = Utils.recolorBitmap(bitmap, ColorUtils.getHue(value), (value == 2) ? 0.5f : 1);
					if (bitmap != null) {
						App.saveBitmapAsync(bitmap, "soaps", fileName);
					}
				}
		}
		return bitmap;
	}
	
	public Bitmap getBubbleBitmap(App app) {
		int value = index - this.cost;
		Bitmap bitmap = null;
		switch (value) {
			case 1:
			case 6:
			case 18:
				bitmap = Utils.loadImage("soaps/bubble/" + ColorUtils.getColorName(value) + ".png");
				break;
			
			default:
				// Other colours are tinted from the red image and cached
				String fileName = "" + value;
				bitmap = App.loadCachedBitmap("bubbles", fileName);
				if (bitmap == null) {
					bitmap = Utils.loadImage("soaps/bubble/red.png");
					bitmap = Utils.recolorBitmap(bitmap, ColorUtils.getHue(value), (value == 2) ? 0.5f : 1);
					if (bitmap != null) {
						App.saveBitmapAsync(bitmap, "bubbles", fileName);
					}
				}
		}
		return bitmap;
	}
	
	public String getLabel(App app) {
		switch (this.cost) {
			case 100:
				// Only cost 100 has a label; any other cost gives an empty string.
				return app.getLocalizedName(ColorUtils.getColorName(index-this.cost));
		}
		return "";
	}
}
