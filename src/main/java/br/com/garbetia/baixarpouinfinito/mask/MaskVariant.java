/*
 * One buyable colouring of a mask, packed into its rank the same way as in MaskItem. Each layer is
 * loaded from an image under masks/, recoloured by ColorUtils and cached through App by scale,
 * layer and colour. getBitmap puts the layers together and caches the result under the full rank.
 * Price, bonus and offset are fixed for each mask id.
 */
package br.com.garbetia.baixarpouinfinito.mask;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.graphics.ColorUtils;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.callback.DrawListener;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

public class MaskVariant extends Tile {
	
	public MaskVariant(Node aParent, int aRank) {
		super(aParent, aRank);
	}
	
	private int extractId(int aRank) {
		return aRank % 1000;
	}
	
	private int extractPart(int aRank, int aStep) {
		return aStep == 1 ? (aRank / 1000) % 100 : (aStep == 2 ? (aRank / 100000) % 100 : aRank / 10000000); 
	}
	
	/**
	 * Load a layer bitmap in the given color, from the cache or by colorizing the plain layer.
	 */
	final Bitmap getMaskBitmap(final int id, final int mask, final int rank, float scale) {
		Bitmap layer;
		// Example: id 2, layer 1, colour 4 and scale 0.7 give key "masks/s0.7/2/l1" and name "4".
		final String prefix = id + "/l" + mask;
		// Colour 6 uses the uncoloured layer as it is. loadMaskBitmap caches that plain scaled
		// layer under name "6", so both share one cache entry.
		if(rank == 6) {
			layer = loadMaskBitmap(prefix, scale);
		} else {
			final String key = "masks/s" + scale + "/" + prefix;
			final String name = "" + rank;
			layer = App.loadCachedBitmap(key, name);
			// On a cache miss the layer is recoloured and saved asynchronously, and it is returned
			// without waiting for the write.
			if(layer == null) {
				layer = ColorUtils.recolor(loadMaskBitmap(prefix, scale), rank);
				App.saveBitmapAsync(layer, key, name);
			}
		}
		return layer;
	}
	
	/**
	 * Load a layer bitmap, scaled and cached when the scale is not 1. It does not apply the indicated color. 
	 */
	private Bitmap loadMaskBitmap(String prefix, float scale) {
		Bitmap layer;
		// At scale 1 the file is read directly with no caching.
		if(scale == 1.0f) {
			layer = Utils.loadImage("masks/" + prefix + ".png");
		} else {
			final String key = "masks/s" + scale + "/" + prefix;
			final String name = "6";
			layer = App.loadCachedBitmap(key, name);
			if(layer == null) {
				layer = Utils.scaleBitmap(Utils.loadImage("masks/" + prefix + ".png"), scale);
				App.saveBitmapAsync(layer, key, name);
			}
		}
		return layer;
	}
	
	private int getLayerCount(int aId) {
		return 1;
	}
	
	@Override
	public int getType() {
		return 48;
	}
	
	@Override
	public int getPrice(LockableItem aHolder) {
		final int id = extractId(getRank());
		switch (id) {
		case 1:
			return 50;
		case 2:
			return 60;
		case 3:
			return 70;
		default:
			return 0;
		}
	}

	public Bitmap getBitmap(final float scale) {
		final int rank = getRank();
		final int id = extractId(rank);
		// Whole variants are cached per scale under their full rank, apart from the per-layer
		// entries under "masks/s<scale>/<id>/l<layer>".
		final String key = "masks/s" + scale;
		final String name = "" + rank;
		Bitmap bitmap = App.loadCachedBitmap(key, name);
		if(bitmap == null) {
			final int color1 = extractPart(rank, 1);
			bitmap = getMaskBitmap(id, 1, color1, scale);
			// Layers 2 and 3 would be drawn over layer 1 on a canvas of its size. getLayerCount
			// gives 1, so layer 1 is returned as it is.
			final int len = getLayerCount(id);
			if (len > 1) {
				if(bitmap != null) {
					final Bitmap source = bitmap;
					bitmap = Utils.drawToBitmap(source.getWidth(), source.getHeight(), new DrawListener() {
						
						@Override
						public void onDraw(Canvas canvas) {
							final Sprite background = new Sprite(source);
							background.draw(canvas);
							
							Bitmap mask;
							
							mask = getMaskBitmap(id, 2, extractPart(rank, 2), scale);
							Sprite sprite = new Sprite(mask);
							sprite.draw(canvas);
							
							if (len > 2) {
								mask = getMaskBitmap(id, 3, extractPart(rank, 3), scale);
								sprite = new Sprite(mask);
								sprite.draw(canvas);
							}
						}
					});
				}
			}
			
			// cache result
			App.saveBitmapAsync(bitmap, key, name);
		}
		return bitmap;
	}

	@Override
	public int getBonus(LockableItem aHolder) {
		final int id = extractId(getRank());
		switch (id) {
		case 1:
			return 999;
		case 2:
			return 1299;
		case 3:
			return 1599;
		default:
			return 0;
		}
	}
	

	public String getColorName() {
		final int rank = getRank();
		// For rank 312034005 the parts are 34, 20 and 31, and the name is colour 31's name alone.
		// With a third part of 0 it would be the names of colours 34 and 20 joined by a dash.
		final int color1 = (rank / 1000) % 100;
		String name;
		if(color1 == 0) {
			name = "";
		} else {
			name = ColorUtils.getColorName(color1);
			final int color2 = (rank / 100000) % 100;
			if(color2 != 0) {
				final int color3 = (rank / 10000000) % 100;
				// A third colour replaces the whole name rather than being added to it.
				if(color3 != 0) {
					name = ColorUtils.getColorName(color3);
				} else {
					name += "-" + ColorUtils.getColorName(color2);
				}
			}
		}
		return name;
	}

	public int getOffset() {
		final int id = extractId(getRank());
		switch (id) {
		case 2:
			return -3;
		case 3:
			return -17;
		default:
			return 0;
		}
	}

}
