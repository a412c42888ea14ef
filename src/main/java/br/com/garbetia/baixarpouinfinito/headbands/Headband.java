/*
 * A purchasable headband tile. Its rank packs the item index (last three digits) and up to three
 * two-digit color parts. Price, bonus and vertical offset are picked per item index 1 to 5.
 * getPreview builds the image from layer 1 recolored by color part 1; for two-slot indices 3 to 5,
 * HeadbandPainter draws layer 2 over it. Source, recolored and composed bitmaps are cached through
 * App.loadCachedBitmap and App.saveBitmapAsync under directory/file keys derived from the index,
 * layer and color.
 */
package br.com.garbetia.baixarpouinfinito.headbands;

import android.graphics.Bitmap;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.graphics.ColorUtils;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

public class Headband extends Tile {

    public Headband(Node parent, int rank) {
        super(parent, rank);
    }

    private int getIndex(int code) {
        return code % 1000;
    }

    // Color parts are packed as two-digit groups above the three-digit item index.
    int getPartCode(int code, int index) {
        if (index == 1) {
            return (code / 1000) % 100;
        } else if (index == 2) {
            return (code / 100000) % 100;
        } else {
            return code / 10000000;
        }
    }

    private int getSizeGroup(int index) {
        switch (index) {
            case 3:
            case 4:
            case 5:
                return 2;
            default:
                return 1;
        }
    }

    // Color 6 is the unrecolored original image.
    final Bitmap loadImage(int index, int n, int color, boolean option) {
        // Example: index 4, layer 2, color 12, preview mode gives directory
        // "headbands/previews/4/l2" and file "12". On a cache miss, the base image is recolored
        // and saved asynchronously.
        String path = index + "/l" + n;
        Bitmap bmp;

        if (color == 6) {
            bmp = loadBitmap(path, option);
        } else {
            String dir = "headbands/" + (option ? "previews/" : "") + path;
            String file = color + "";
            bmp = App.loadCachedBitmap(dir, file);

            if (bmp == null) {
                bmp = ColorUtils.recolor(loadBitmap(path, option), color);
                App.saveBitmapAsync(bmp, dir, file);
            }
        }

        return bmp;
    }

    /**
     * Full-size images always come straight from the "headbands/<index>/l<n>.png" asset. Preview
     * mode caches a copy fitted into 140×110 scaled by App.scaleX, under file "6", the same name
     * loadImage uses for the original color.
     */
    private Bitmap loadBitmap(String path, boolean option) {
        Bitmap bmp;

        if (!option) {
            bmp = Utils.loadImage("headbands/" + path + ".png");
        } else {
            String dir = "headbands/previews/" + path;
            String file = "6";
            bmp = App.loadCachedBitmap(dir, file);
            if (bmp == null) {
                bmp = Utils.loadImage("headbands/" + path + ".png");
                bmp = Utils.fitBitmap(bmp, 140 * App.scaleX, 110 * App.scaleX);
                App.saveBitmapAsync(bmp, dir, file);
            }
        }

        return bmp;
    }

    @Override
    public int getType() { return 10; }

    @Override
    public int getPrice(LockableItem item) {
        // Item indices outside 1 to 5 cost 0. getBonus and getOffsetY likewise fall back to 0.
        int price = 0;

        switch (getIndex(getRank())) {
            case 1: price = 30; break;
            case 2: price = 35; break;
            case 3: price = 45; break;
            case 4: price = 50; break;
            case 5: price = 55; break;
        }

        return price;
    }

    @Override
    public int getBonus(LockableItem item) {
        int bonus = 0;

        switch (getIndex(getRank())) {
            case 1: bonus = 399; break;
            case 2: bonus = 499; break;
            case 3: bonus = 699; break;
            case 4: bonus = 999; break;
            case 5: bonus = 1199; break;
        }

        return bonus;
    }

    public Bitmap getPreview(boolean option) {
        int code = getRank();
        int index = getIndex(code);

        // Composed previews are cached per full rank, in "headbands/options" for preview mode and
        // "headbands" otherwise. A cache hit skips all layer loading and recoloring.
        String dir = "headbands" + (option ? "/options" : "");
        String file = getRank() + "";

        Bitmap bmp = App.loadCachedBitmap(dir, file);

        if (bmp == null) {
            int color = getPartCode(code, 1);
            bmp = loadImage(index, 1, color, option);

            // Indices 3 to 5 give size 2. The painter then draws layer 2 onto a canvas the size of
            // layer 1 and reads the colors from this rank.
            int size = getSizeGroup(index);
            if (size > 1) {
                if (bmp != null) {
                    bmp = Utils.drawToBitmap(bmp.getWidth(), bmp.getHeight(),
                            new HeadbandPainter(this, bmp, code, index, option, size));
                }
            }
            
            App.saveBitmapAsync(bmp, dir, file);
        }

        return bmp;
    }

    public int getOffsetX() {
        return 0;
    }

    public int getOffsetY() {
        int off = 0;

        switch (getIndex(getRank())) {
            case 1: off = -120; break;
            case 2: off = -126; break;
            case 3:
            case 5: off = -125; break;
            case 4: off = -127; break;
        }

        return off;
    }

    public String getLabel() {
        String label;

        // Drops the three-digit index, so part1, part2 and part3 match getPartCode 1, 2 and 3. A
        // set third color alone names the headband. Otherwise it shows "first-second", the first
        // alone, or an empty label when no color is set. part2 is read only when part1 is set.
        int code = getRank() / 1000;
        int part1 = code % 100;

        if (part1 != 0) {
            int part2 = (code / 100) % 100;
            if (part2 != 0) {
                int part3 = (code / 10000) % 100;
                if (part3 != 0) {
                    label = ColorUtils.getColorName(part3);
                } else {
                    label = ColorUtils.getColorName(part1) + "-" +
                            ColorUtils.getColorName(part2);
                }
            } else {
                label = ColorUtils.getColorName(part1);
            }
        } else {
            label = "";
        }

        return label;
    }
}
