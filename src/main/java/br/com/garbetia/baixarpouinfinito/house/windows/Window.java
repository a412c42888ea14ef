/*
 * One window tile: a design (type3) and a color index packed into a single id, with a price set by
 * the design and a bitmap built from the design's base image. loadBitmap caches each design and
 * color pair, so later calls for the same pair read the cache instead of recoloring again.
 */
package br.com.garbetia.baixarpouinfinito.house.windows;

import android.graphics.Bitmap;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.graphics.ColorUtils;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;

public class Window extends Tile {

    public Window(Node parent, int index) {
        super(parent, encodeId(parent.getValue(), index));
    }

    // The design is kept below 1000, the color index in the thousands.
    public static int decodeIndex(int i) {
        return (i % 1000);
    }

    /**
     * Example: design 12 with color 5 gives 5012; decodeIndex(5012) returns 12 and getIndex
     * divides by 1000 to get 5. This holds only while type3 stays below 1000.
     */
    public static int encodeId(int type3, int index) {
        return (type3 + (index * 1000));
    }

    public static Bitmap loadBitmap(int type3, int index) {
        String baseName = type3 + "_" + index;
        String cacheType = "windows";
        Bitmap result = App.loadCachedBitmap(cacheType, baseName);
        // On a cache miss the design's base image is recolored, except for color index 6, which
        // keeps the file's own colors. It is then combined with the overlay and saved in the
        // background; a null image is returned as it is.
        if (result == null) {
            String file = "house/windows/" + type3 + "/red.png";
            result = Utils.loadImage(file);
            if (index != 6) {
                result = ColorUtils.recolor(result, index);
            }

            if (result != null) {
                result = Utils.drawToBitmap(result.getWidth(), result.getHeight(), new WindowOverlay(result, type3));
            }

            if (result != null) {
                App.saveBitmapAsync(result, cacheType, baseName);
            }
        }

        return result;
    }

    @Override
    public int getType() {
        return 38;
    }

    @Override
    public int getPrice(LockableItem manager) {
        // Prices by design: 10 to 12 cost 20, 20 costs 40 and 30 costs 60; any other design falls
        // through to 0.
        switch (getType3()) {
            case 10:
            case 11:
            case 12:
                return 20;
            case 20:
                return 40;
            case 30:
                return 60;
        }
        return 0;
    }

    public int getType3() {
        return group.getValue();
    }

    @Override
    public int getBonus(LockableItem manager) {
        return 1999;
    }

    public int getIndex() {
        return (getRank() / 1000);
    }

    public int getTileIndex() {
        return ColorUtils.getColor(getIndex());
    }

    public String getColorName() {
        return App.getStringByName(ColorUtils.getColorName(getIndex()));
    }

    public Bitmap getBitmap() {
        int type3 = getType3();
        int index = getIndex();
        return loadBitmap(type3, index);
    }
}
