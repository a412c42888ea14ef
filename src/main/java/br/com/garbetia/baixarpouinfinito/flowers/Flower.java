/*
 * Describes one flower item on top of Stage and picks its bitmap. Plain flowers (cost 0) load one
 * image file per index. The two colorable kinds (cost 40 and 60) derive a color number from index
 * minus cost. The static helpers take that same cost or type value to give the kind's display name
 * and the pivot shift its picture needs.
 */
package br.com.garbetia.baixarpouinfinito.flowers;

import android.content.res.AssetManager;
import android.graphics.Bitmap;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.graphics.ColorUtils;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.dialog.Stage;

public class Flower extends Stage {
	
	public Flower(int cost, int index, int price, int locked) {
		super(24, index, cost, price, locked);
	}
	
	public static int offsetX(int type) {
		return type == 40 ? -8 : 0;
	}
	
	public static Bitmap loadImage(int cost, AssetManager assets) {
		return Utils.loadImage("flowers/" + cost + "/red.png");
	}
	
	public static int offsetY(int type) {
		return type == 40 ? 12 : 0;
	}
	
	public static String getFlowerName(int type) {
		String name = "";
		switch (type) {
		case 40:
			name = "tulips";
			break;
		case 60:
			name = "roses";
			break;
		}
		return name;
	}
	
	public Bitmap getImage(App app) {
		Bitmap bitmap;
		if (cost == 40 || cost == 60) {
			// The color number is the offset within the kind: for example, index 45 with cost 40
			// gives 5.
			int diff = index - cost; 
			switch (diff) {
			// Colors 6, 18 and 19 have their own image files, named by ColorUtils.getColorName, so
			// no recoloring is done for them.
			case 6:
			case 18:
			case 19:
				bitmap = Utils.loadImage("flowers/" + cost + "/" + ColorUtils.getColorName(diff) + ".png");
				break;
			default:
				String key = index + "";
				// Other colors are recolored from the red image once, then served from the bitmap
				// cache keyed by the index, e.g. "45". A null recolor result is returned as is and
				// not saved.
				bitmap = App.loadCachedBitmap("flowers", key);
				if (bitmap == null) {
					bitmap = Utils.recolorBitmap(Utils.loadImage("flowers/" + cost + "/red.png"), ColorUtils.getColor(diff),
						1f);
					if (bitmap != null) App.saveBitmapAsync(bitmap, "flowers", key);
				}
				break;
			}			
		}
		else {
			bitmap = Utils.loadImage("flowers/" + index + ".png");
		}
		return bitmap;
	}
}
