/*
 * Represents one phone colour for the phone shop, where index minus cost is the colour number
 * behind both the localized label and the image. Colours 1, 2, 6, 18 and 19 load a stored PNG. Any
 * other colour re-tints the red base image by the colour's hue and caches the result.
 */
package br.com.garbetia.baixarpouinfinito.network2.phone;

import android.graphics.Bitmap;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.graphics.ColorUtils;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.dialog.Stage;

public class Phone extends Stage {
	
	/**
	 * Only collection 100 has a folder name; any other value gives an empty string.
	 */
	public static String folderName(int collection){
		switch(collection){
		case 100: return "phones";
		default: return "";
		}
	}

	public Phone(int category, int id, int maxUpgrades, int coins) {
		super(20, id, category, maxUpgrades, coins);
	}
	
	public String getLabel(App context) {
	
		switch(cost){
		case 100:{
			return context.getLocalizedName(ColorUtils.getColorName(index-cost));
		}
		default: return "";
		}
	}
	
	public Bitmap loadBitmap(App context){
		String saveData;
		Bitmap src, bitmap;

		switch(index-cost){
		case 1:
		case 2:
		case 6:
		case 18:
		case 19:
			bitmap = Utils.loadImage("phones/" + cost + "/" + ColorUtils.getColorName(index-cost) + ".png");
			break;
		
		default:
			// The cache key is the full index, not the colour number: index 105 is stored and
			// looked up as "105".
			saveData = index+"";
			
			bitmap = App.loadCachedBitmap("phones", saveData);
			if (bitmap!=null) break;
			// tint the red base image and cache the result
			src = Utils.loadImage("phones/" + cost + "/red.png");
			bitmap = Utils.recolorBitmap(src, ColorUtils.getHue(index-cost), 1f, true);
			// A failed recolour returns null without caching, so the next call tries the tint
			// again.
			if (bitmap!=null) App.saveBitmapAsync(bitmap, "phones", saveData);
			break;
		}
	
		return bitmap;
	}

}
