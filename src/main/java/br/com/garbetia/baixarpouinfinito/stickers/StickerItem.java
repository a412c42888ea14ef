/*
 * One sticker, identified by a rank that packs two numbers as number*1000 + segment. Segments
 * below 900 are shapes, drawn by recolouring a shape image with the colour number and cached under
 * "stickers". Segment 900 marks an asset sticker, loaded by asset number from StickerAssets.
 * Price, bonus, label and icon offset all follow from these two parts.
 */
package br.com.garbetia.baixarpouinfinito.stickers;

import android.graphics.Bitmap;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.graphics.ColorUtils;
import br.com.garbetia.baixarpouinfinito.graphics.StickerAssets;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;

public class StickerItem extends Tile
{
    public StickerItem(Node category, int id)
    {
		super(category, id);
	}

	private int toLocalId(int id)
    {
		return (id % 1000);
	}

	/**
	 * Example: makeStickerId(108, 7) = 7108.
	 */
	public static final int makeStickerId(int segment, int colorId)
    {
		return ((colorId * 1000) + segment);
	}

	/**
	 * Same packing for assets: makeStickerKey(900, 23) = 23900.
	 */
	public static final int makeStickerKey(int segment, int id)
    {
		return ((id * 1000) + segment);
	}

	private boolean isSmallId(int localId)
    {
		return (localId < 900);
	}

	private int getSetId(int value)
    {
		return (value / 1000);
	}

	private int getPartId(int value, int part)
    {
		int value2 = getSetId(value);

		// Part 1 extracts the colour number, e.g. 7108 gives 7.
		return (part == 1 ? value2 % 100 : part == 2 ? (value2 / 1000) % 100
				: value2 / 100000);
	}

	@Override
	public int getType()
    {
		return 21;
	}

	@Override
	public int getPrice(LockableItem gameData)
    {
		// Priced by segment: 101 costs 20, others up to 107 cost 30, 108–116 stay at 50, 117–129
		// cost 70, 130–135 cost 90, other segments above 135 are free and asset segment 900 keeps
		// 50.
		int price = 50;
		
		int localId = toLocalId(getRank());
		
		if (localId == 101)
            price = 20;
		else if (localId <= 107)
            price = 30;
		else if (localId > 116 && localId <= 129)
            price = 70;
		else if (localId > 129 && localId <= 135)
            price = 90;
		else if (localId > 135 && localId != 900)
            price = 0;
		
		return price;
	}

	@Override
	public int getBonus(LockableItem gameData)
    {
		int localId = toLocalId(getRank());
		
		// Segments 100–200 give 999, asset segment 900 gives 1999, all others 0.
		return (localId >= 100 && localId <= 200 ? 999 : 
		    localId == 900 ? 1999 : 0);
	}

	public String getLabel()
    {
		int id = getRank();
		return (isSmallId(toLocalId(id)) ?
	            ColorUtils.getColorName(getPartId(id, 1)) :
	            StickerAssets.getName(getSetId(id)));
	}

	public Bitmap getImage()
    {
		Bitmap out = null;

		final int id = getRank();
		final int localId = toLocalId(id);
		
		if (isSmallId(localId))
        {
			// The key is the full id, so each colour of a shape is cached separately; 7108
			// recolours shapes/108.png with colour 7 and is stored as key 7108.
			final String key = id + "";
			out = App.loadCachedBitmap("stickers", key);

			if (out == null)
            {
				out = ColorUtils.recolor(
						Utils.loadImage("stickers/shapes/"
					            + localId + ".png"),
						getPartId(id, 1));

				// Only a bitmap that loaded is saved, so a failed load is attempted again on the
				// next call.
				if (out != null)
					App.saveBitmapAsync(out, "stickers", key);
			}
		}
        else
			out = StickerAssets.loadBitmap(getSetId(id));

		return out;
	}

	public int getIconY()
    {
		return (toLocalId(getRank()) == 900 ? 83 : 85);
	}

	public int getAdjustX()
    {
		return -10;
	}
}
