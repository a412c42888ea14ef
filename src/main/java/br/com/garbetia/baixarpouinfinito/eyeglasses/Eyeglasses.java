/*
 * Eyeglasses is a single purchasable frame whose whole identity is packed into its rank. The rank
 * is split into style id, color variant and material. Those parts pick its bonus, its price, its
 * label, its vertical offset and its images. The front and side images come from a shared base
 * picture that is recolored and cached under a short key. getCombinedImage draws the side image
 * behind the front one through GlassesDrawer and caches the result under the full rank.
 */
package br.com.garbetia.baixarpouinfinito.eyeglasses;

import android.graphics.Bitmap;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.graphics.ColorUtils;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;

public class Eyeglasses extends Tile {
	public Eyeglasses(Node group, int styleId) {
		super(group, styleId);
	}
	
	/**
	 * Styles with no case here, such as the grouping code 3000, keep the fallback of 1.
	 */
	private int getBaseBonus() {
		int price = 1;
		int styleId = getStyleId();
	
		switch(styleId) {
			case 10:
				price = 699;
			break;
			case 20:
				price = 999;
			break;
			case 30:
				price = 2399;
			break;
			case 31:
				price = 4399;
			break;
			case 40:
				price = 399;
			break;
			case 50:
				price = 1399;
			break;
		}
	
		return price;
	}

	@Override
	public int getType() {
		return 5;
	}

	@Override
	public int getPrice(LockableItem item) {
		int price = 1;

		switch(getStyleId()) {
			case 10:
				price = 8;
			break;
			case 20:
				price = 16;
				break;
			case 30:
				price = 32;
			break;
			case 31:
				price = 48;
			break;
			case 50:
				price = 24;
			break;
		}

		return price;
	}
	
	// The rank is laid out as material * 100000 + variant * 1000 + style id
	public int getStyleId() {
		return getRank() % 1000;
	}
	
	@Override
	public int getBonus(LockableItem item) {
		int bonus = getBaseBonus();
		
		if( getMaterial() > 0) {
			bonus = bonus + 100;
		}
		
		return bonus;
	}
	
	public int getVariant() {
		// Worked example: rank 213031 gives 213031 / 1000 = 213, and 213 % 100 = 13.
		return (getRank() / 1000) % 100;
	}

	public int getMaterial() {
		// Rank 213031 gives material 2. A rank below 100000 gives 0, which means the frame has no
		// side image layer.
		return (getRank() / 100000);
	}
	
	public String getLabel() {
		String label = App.getStringByName(ColorUtils.getColorName(getVariant()));

		// The material color is added only when the frame sits in an EyeglassPack, so the same
		// rank can get a shorter label under another group.
		if (this.group instanceof EyeglassPack && getMaterial() != 0) {
			label = label + "-" + App.getStringByName(ColorUtils.getColorName(getMaterial()));
		}

		return label;
	}
	
	public Bitmap getFrontImage() {
		Bitmap bitmap;
		int styleId = getStyleId();
		int variant = getVariant();

		// Variant 6 uses the base picture as it is, with no recolor or cache. Every other variant
		// is recolored once and then read back from the cache under a key such as "10f3".
		if (variant == 6) {
			bitmap = Utils.loadImage("eyeglasses/" + styleId + "/red.png");
		} else {
			String key = styleId + "f" + variant;
			bitmap = App.loadCachedBitmap("eyeglasses", key);
			if (bitmap == null) {
				bitmap = Utils.loadImage("eyeglasses/" + styleId + "/red.png");
				bitmap = ColorUtils.recolor(bitmap, variant);
				App.saveBitmapAsync(bitmap, "eyeglasses", key);
			}
		}

		return bitmap;
	}
	
	public Bitmap getSideImage() {
		Bitmap bitmap;
		int styleId = getStyleId();
		int material = getMaterial();

		// This mirrors getFrontImage for the side layer, using the material instead of the variant
		// and keys such as "10g2".
		if (material == 6) {
			bitmap = Utils.loadImage("eyeglasses/" + styleId + "/g red.png");
		} else {
			String key = styleId + "g" + material;
			bitmap = App.loadCachedBitmap("eyeglasses", key);
			if (bitmap == null) {
				bitmap = Utils.loadImage("eyeglasses/" + styleId + "/g red.png");
				bitmap = ColorUtils.recolor(bitmap, material);
				App.saveBitmapAsync(bitmap, "eyeglasses", key);
			}
		}

		return bitmap;
	}
	
	public Bitmap getCombinedImage() {
		Bitmap bitmap;
		int material = getMaterial();

		// With no material there is no side layer, so the front image is returned directly.
		// Otherwise the composite is cached under the full rank string, because both the variant
		// and the material affect it.
		if (material == 0) {
			bitmap = getFrontImage();
		} else {
			String key = "" + getRank();
			bitmap = App.loadCachedBitmap("eyeglasses", key);
			if (bitmap == null) {
				Bitmap front = getFrontImage();
				if (front != null) {
					bitmap = Utils.drawToBitmap(front.getWidth(), front.getHeight(), new GlassesDrawer(this, front));
				}
				App.saveBitmapAsync(bitmap, "eyeglasses", key);
			}
		}

		return bitmap;
	}

	public int getOffsetY() {
		// Styles 30 and 31 share an offset, as do 20 and 40; any unlisted style gets 0.
		int offset = 0;
		int styleId = getStyleId();

		switch(styleId) {
			case 10:
				offset = -1;
			break;
			case 50:
				offset = -6;
			break;
			case 30:
			case 31:
				offset = 11;
			break;
			case 20:
			case 40:
				offset = 3;
			break;
			default:
				offset = 0;
		}

		return offset;
	}
}
