/*
 * Represents one buyable neckwear piece, whose integer code holds its base type and colours.
 * Price, bonus, label and vertical offset all follow from the base code of getRank. render loads
 * leis from one file each. Other types are built from layer images: layer 1 is recoloured with the
 * first colour, and a recoloured layer 2 is laid over it with LayerDrawer when a second colour
 * exists. Scaled, recoloured and composed bitmaps are cached through App under keys that include
 * the scale factor.
 */
package br.com.garbetia.baixarpouinfinito.neckwear;

import android.graphics.Bitmap;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.graphics.ColorUtils;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

public class NeckwearPart extends Tile {
	public NeckwearPart(Node parent, int code) {
		super(parent, code);
	}
	
	/**
	 * For example, encodeId(400, 15) gives 15400.
	 */
	public static int encodeId(int baseCode, int partCode) {
		return partCode * 1000 + baseCode; 
	}
	
	// Scarves keep the second colour in the lowest digits, the others above 100000.
	public static int encodeIdWithSuffix(int baseCode, int partCode, 
			int layerCode) {
		// For example, (300, 6, 18) gives 6318, and (401, 10, 3) gives 310401.
		return (baseCode == 300)? 
				encodeId(baseCode, partCode) + layerCode: 
					encodeId(baseCode, partCode) + layerCode * 100000;
	}
	
	private Bitmap buildBitmap(int code, int baseCode, int layerCode, int color, 
			float factor) {
		// Parts 401 to 403 share the base image of 400 for layer 1. Their layer 2 is read from
		// below "400/", so 402 uses "400/402/l2".
		if (layerCode == 1)
			switch (baseCode) {
			case 401:
			case 402:
			case 403:
				baseCode = 400;
				break;
			}
		
		String path = baseCode + "/l" + layerCode;
		
		if (layerCode == 2)
			switch (baseCode) {
			case 401:
			case 402:
			case 403:
				path = "400/" + path;
				break;
			}
		
		Bitmap bitmap;
		// Colour 6 skips recolouring and uses the scaled image as is. That image is cached under
		// extension "6", which is the same key used by loadScaledBitmap.
		if (color == 6) 
			bitmap = loadScaledBitmap(path, factor);
		
		else {
			String key = "neckwears/" + factor + "/" + path;
			String extension = "" + color;
			bitmap = App.loadCachedBitmap(key, extension);
			
			if (bitmap == null) {
				bitmap = loadScaledBitmap(path, factor);
				bitmap = ColorUtils.recolor(bitmap, 
						color, 
						baseCode == 100);
				// A recoloured layer is cached per factor, path and colour, so the next call skips
				// both the scaling and the recolouring.
				App.saveBitmapAsync(bitmap, key, extension);
			}
		}
		
		return bitmap;
	}
	
	private Bitmap loadScaledBitmap(String path, float factor) {
		Bitmap bitmap;
		
		// At factor 1 the file is loaded directly with no cache. Other factors scale it once and
		// save the result.
		if (factor == 1.0F) {
			bitmap = Utils.loadImage("neckwears/" + path + ".png");
		} else {
			String key = "neckwears/" + factor + "/" + path;
			String extension = "6";
			bitmap = App.loadCachedBitmap(key, extension);
			
			if (bitmap == null) {
				bitmap = Utils.scaleBitmap(Utils.loadImage("neckwears/" + 
						path + ".png"), factor);
				App.saveBitmapAsync(bitmap, key, extension);
			}
		}
		
		return bitmap;
	}
	
	@Override
	public int getType() {
		return 30;
	}
	
	public int getBaseCode(int code) {
		if ((code % 1000) < 400)
			return (code % 1000) / 100 * 100;
		
		return code % 1000;
	}

	@Override
	public int getPrice(LockableItem lockableItem) {
		// Unknown base codes cost 0.
		switch (getBaseCode(getRank())) {
		case 100:
			return 80;
			
		case 200:
		case 402:
			return 60;
			
		case 300:
			return 20;
			
		case 400:
			return 30;
			
		case 401:
			return 50;
			
		case 403:
			return 70;
		}
		
		return 0;
	}

	public Bitmap render(float factor) {
		int code = getRank(), baseCode = getBaseCode(code);
		Bitmap bitmap;
		
		switch (baseCode) {
		case 200:
			// For example, lei 203 loads "neckwears/200/3.png". It is scaled when the factor is
			// not 1 and is never cached.
			bitmap = Utils.loadImage("neckwears/" + baseCode + "/" + 
					(code - baseCode) + ".png");
			if (factor != 1.0F) 
				bitmap = Utils.scaleBitmap(bitmap, factor);
			
			break;
			
		default:
			// The composed bitmap is cached per factor and full code, so a hit skips both layers.
			String key = "neckwears/" + factor;
			String extension = "" + code;
			bitmap = App.loadCachedBitmap(key, extension);
			if (bitmap != null)
				return bitmap;
			
			bitmap = buildBitmap(code, baseCode, 1, 
					getPartValue(1, code), factor);
			
			int color2 = getPartValue(2, code);
			
			if (color2 > 0 && bitmap != null) {
				Bitmap overlayBitmap = buildBitmap(code, 
						baseCode, 2, color2, factor);
				// The merged bitmap takes the overlay's width and height, with layer 1 drawn
				// underneath. For example, 310401 draws "400/l1" in colour 10 under "400/401/l2"
				// in colour 3.
				bitmap = Utils.drawToBitmap(overlayBitmap.getWidth(), 
						overlayBitmap.getHeight(), new LayerDrawer(this, 
								bitmap, overlayBitmap));
			}
			
			App.saveBitmapAsync(bitmap, key, extension);
			break;
		}
		
		return bitmap;
	}
	
	/**
	 * Decodes codes the same way as NeckwearItem.getPartIndex. For example, 6318 gives colour 1 =
	 * 6 and colour 2 = 18.
	 */
	public int getPartValue(int part, int code) {
		if ((code % 1000) < 400) {
			if ((code % 1000) >= 300) {
				if (part == 1)
					return code / 1000;
				
				else if (part == 2)
					return code % 100;
			}
			
			if (part == 1)
				return code % 100;
		}

		
		if (part == 1)
			return (code / 1000) % 100;
		
		else if (part == 2)
			return (code / 100000) % 100;
		
		return code / 10000000;
	}

	@Override
	public int getBonus(LockableItem lockableItem) {
		int code = getRank();
		
		switch (getBaseCode(code)) {
		case 100:
			return 4999;
			
		case 200:
			// Leis are valued in pairs: 1-2, 3-4 and 5-6. Any other lei number gives 0.
			switch (code - 200) {
			case 1:
			case 2:
				return 3999;
				
			case 3:
			case 4:
				return 4499;
				
			case 5:
			case 6:
				return 4999;
				
			default:
				return 0;
			}
			
		case 300:
			// A single-colour scarf such as 5300 gives 1499, and a two-colour scarf gives 2999.
			return (getPartValue(2, code) == 0)? 1499: 2999;
			
		case 400:
			return 1999;
			
		case 401:
			return 2499;
			
		case 402:
			return 2999;
			
		case 403:
			return 3999;
		}
		
		return 0;
	}

	public String getLabel() {
		int code = getRank(), baseCode = getBaseCode(code);
		int color1, color2;
		String label;
		
		// A lei is named by its number, so 203 gives "Lei 3".
		if (baseCode == 200)
			label = "Lei " + (code - baseCode);
		
		else {
			color1 = getPartValue(1, code);
			
			if (color1 != 0) {
				label = ColorUtils.getColorName(color1);
				color2 = getPartValue(2, code);
				
				// With two colours, a non-zero part 3 replaces the name outright. Otherwise both
				// names are joined, so 6318 becomes colour 6, a hyphen, then colour 18. No first
				// colour gives an empty label.
				if (color2 != 0) {
					code = getPartValue(3, code);
					
					if (code != 0)
						label = ColorUtils.getColorName(code);
					
					else
						label = label + "-" + ColorUtils.getColorName(color2);
				}
				
			} else
				label = "";
		}
		
		return label;
	}
	
	public int getBaseOffset() {
		return 0;
	}
	
	public int getYOffset() {
		// These are unscaled pixel shifts. Callers multiply them by scale and the render factor.
		switch (getBaseCode(getRank())) {
		case 400:
		case 401:
		case 402:
		case 403:
			return -20;
			
		case 200:
			return -32;
			
		case 100:
			return -11;
			
		case 300:
			return -24;
		}
		
		return 0;
	}
}
