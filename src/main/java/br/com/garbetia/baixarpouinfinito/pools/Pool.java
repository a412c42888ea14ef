/*
 * Defines one buyable pool colour and builds its two display images. The colour level is index
 * minus cost, so the catalog's indices 101 to 119 at cost 100 give levels 1 to 19. The back and
 * front images each draw a colour-specific pool layer and then the shared water layer onto a new
 * bitmap, and are cached per index. The heights and spacing are fixed values that are only defined
 * for cost 100.
 */
package br.com.garbetia.baixarpouinfinito.pools;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.graphics.ColorUtils;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.dialog.Stage;

public class Pool extends Stage {
	public Pool(int pCost, int pIndex, int pPrice, int pGoldPrice) {
		super(28, pIndex, pCost, pPrice, pGoldPrice);
	}
	
	/**
	 * Only cost 100 maps to "pools"; any other cost gives an empty key.
	 */
	public static String typeKey(int pCost) {
		String lKey = "";
		switch(pCost) {
			case 100: lKey = "pools";
		}
		return lKey;
	}
	
	private Bitmap loadBackLayer(App pApp) {
		Bitmap lBitmap;
		// Level 6 with cost 100, for example, loads "pools/100/" plus the colour name for 6 plus "
		// back.png".
		switch(index - cost) {
			// these colours have their own artwork, the others tint the red one
			case 1: case 6: case 18: case 19:
				lBitmap = Utils.loadImage("pools/" + cost + "/" + ColorUtils.getColorName(index - cost) + " back.png");
				break;
			default:
				// Every other level tints the red artwork with that level's hue, and level 2
				// passes 0.5 instead of 1 as the last factor.
				lBitmap = Utils.recolorBitmap(Utils.loadImage("pools/" + cost + "/red back.png"), ColorUtils.getHue(index - cost), index - cost == 2 ? 0.5f : 1f);
				break;
		}
		return lBitmap;
	}
	
	private Bitmap loadWaterBack(App pApp) {
		return Utils.loadImage("pools/" + cost + "/water back.png");
	}
	
	private Bitmap loadFrontLayer(App pApp) {
		Bitmap lBitmap;
		switch(index - cost) {
			// these colours have their own artwork, the others tint the red one
			case 1: case 6: case 18: case 19:
				lBitmap = Utils.loadImage("pools/" + cost + "/" + ColorUtils.getColorName(index - cost) + " front.png");
				break;
			default:
				// This follows the same colour rule as the back layer, so both layers of one pool
				// always match.
				lBitmap = Utils.recolorBitmap(Utils.loadImage("pools/" + cost + "/red front.png"), ColorUtils.getHue(index - cost), index - cost == 2 ? 0.5f : 1f);
				break;
		}
		return lBitmap;
	}
	
	private Bitmap loadWaterFront(App pApp) {
		return Utils.loadImage("pools/" + cost + "/water front.png");
	}
	
	public String getName(App pApp) {
		String lString = "";
		switch(cost) {
			// Costs other than 100 give an empty name.
			case 100: lString = pApp.getLocalizedName(ColorUtils.getColorName(index - cost)); break;
		}
		return lString;
	}
	
	public int getLevel() {
		return index - cost;
	}
	
	// draws the pool layer and the water layer into one bitmap, cached by index
	public Bitmap getBackBitmap(App pApp) {
		// The key holds only the index, so a cached image is reused for that index whatever its
		// cost.
		String lKey = "" + index;
		Bitmap lBackBitmap = App.loadCachedBitmap("pools/back", lKey);
		if (lBackBitmap == null) {
			Bitmap lBackBack = loadBackLayer(pApp);
			Bitmap lWaterBack = loadWaterBack(pApp);
			
			// The canvas takes the pool layer's size, and the water is drawn second so it lies on
			// top; any water outside that size is clipped.
			lBackBitmap = Bitmap.createBitmap(lBackBack.getWidth(), lBackBack.getHeight(), Config.ARGB_8888);
			Canvas lCanvas = new Canvas(lBackBitmap);
			
			Sprite lBackBackSprite = new Sprite(lBackBack);
			lBackBackSprite.draw(lCanvas);
			
			Sprite lWaterBackSprite = new Sprite(lWaterBack);
			lWaterBackSprite.draw(lCanvas);
			
			if (lBackBitmap != null) {
				// Saving runs asynchronously, so the freshly built bitmap is returned without
				// waiting for the cache write.
				App.saveBitmapAsync(lBackBitmap, "pools/back", lKey);
			}
		}
		return lBackBitmap;
	}
	
	public int getBackHeight() {
		int lHeight = 0;
		switch(cost) {
			// Other costs give 0 here, just as they do for the front height and the spacing.
			case 100: lHeight = 80; break;
		}
		return lHeight;
	}
	
	// draws the pool layer and the water layer into one bitmap, cached by index
	public Bitmap getFrontBitmap(App pApp) {
		String lKey = "" + index;
		Bitmap lFrontBitmap = App.loadCachedBitmap("pools/front", lKey);
		if (lFrontBitmap == null) {
			Bitmap lFrontFront = loadFrontLayer(pApp);
			Bitmap lWaterFront = loadWaterFront(pApp);
			
			lFrontBitmap = Bitmap.createBitmap(lFrontFront.getWidth(), lFrontFront.getHeight(), Config.ARGB_8888);
			Canvas lCanvas = new Canvas(lFrontBitmap);
			
			Sprite lFrontFrontSprite = new Sprite(lFrontFront);
			lFrontFrontSprite.draw(lCanvas);
			
			Sprite lWaterFrontSprite = new Sprite(lWaterFront);
			lWaterFrontSprite.draw(lCanvas);
			
			if (lFrontBitmap != null) {
				App.saveBitmapAsync(lFrontBitmap, "pools/front", lKey);
			}
		}
		return lFrontBitmap;
	}
	
	public int getFrontHeight() {
		int lHeight = 0;
		switch(cost) {
			case 100: lHeight = 85; break;
		}
		return lHeight;
	}
	
	public int getSpacing() {
		int lSpacing = 0;
		switch(cost) {
			case 100: lSpacing = 13; break;
		}
		return lSpacing;
	}
}
