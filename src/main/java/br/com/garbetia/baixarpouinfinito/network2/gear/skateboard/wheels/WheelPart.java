/*
 * Wheel part tile whose rank packs a tier in the low three digits and color fields above it.
 * getImage builds the preview by tinting the base wheel with the first color. For tiers other than
 * 1, WheelPreviewDrawer then lays the tier's overlay, tinted with the second color, on top. Every
 * stage caches its bitmap per scale, so repeat requests skip recoloring and scaling. Price and
 * bonus depend on the tier alone.
 */
package br.com.garbetia.baixarpouinfinito.network2.gear.skateboard.wheels;

import android.graphics.Bitmap;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.graphics.ColorUtils;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;

public class WheelPart extends Tile {
    public WheelPart(Node node, int i) {
        super(node, i);
    }

    /**
     * Tier is rank % 1000, e.g. 2 for 1203002.
     */
    private int partTier(int i) {
        return i % 1000;
    }

    // Two-digit color field of an id: place 1, place 2, otherwise the remaining top digits.
    int partDigit(int i, int i2) {
        if (i2 == 1) {
            return (i / 1000) % 100;
        }
        return i2 == 2 ? (i / 100000) % 100 : i / 10000000;
    }

    /**
     * Color 6 returns the scaled base image unchanged. Any other color is looked up in the cache
     * under the scale directory, keyed by the color number. On a miss it is recolored and saved
     * asynchronously.
     */
    private Bitmap loadBaseImage(int i, float f) {
        if (i == 6)
            return loadScaledImage("b", f);
        String str = "skateboards/w/s" + f + "/b";
        String str2 = "" + i;
        Bitmap loadCachedBitmap = App.loadCachedBitmap(str, str2);
        if (loadCachedBitmap != null)
            return loadCachedBitmap;
        Bitmap tinted = ColorUtils.recolor(loadScaledImage("b", f), i);
        App.saveBitmapAsync(tinted, str, str2);
        return tinted;
    }

    /**
     * Same caching as the base image, but for the tier's overlay file "<tier>/o". For example,
     * tier 2 and color 12 at scale 1.0 use directory "skateboards/w/s1.0/2/o" and key "12".
     */
    final Bitmap loadImage(int i, int i2, float f) {
        String str = i + "/o";
        if (i2 == 6)
            return loadScaledImage(str, f);
        String str2 = "skateboards/w/s" + f + "/" + str;
        String str3 = "" + i2;
        Bitmap loadCachedBitmap = App.loadCachedBitmap(str2, str3);
        if (loadCachedBitmap != null)
            return loadCachedBitmap;
        Bitmap tinted = ColorUtils.recolor(loadScaledImage(str, f), i2);
        App.saveBitmapAsync(tinted, str2, str3);
        return tinted;
    }

    /**
     * At scale 1 the asset is loaded directly with no cache. Other scales are cached under
     * "s<scale>" with the fixed key "6", which loadBaseImage and loadImage also use as their
     * scaled source.
     */
    private Bitmap loadScaledImage(String str, float f) {
        if (f == 1.0f) {
            return Utils.loadImage("skateboards/w/" + str + ".png");
        }
        String str2 = "skateboards/w/s" + f + "/" + str;
        String str3 = "6";
        Bitmap loadCachedBitmap = App.loadCachedBitmap(str2, str3);
        if (loadCachedBitmap != null) {
            return loadCachedBitmap;
        }
        Bitmap scaleBitmap = Utils.scaleBitmap(Utils.loadImage("skateboards/w/" + str + ".png"), f);
        App.saveBitmapAsync(scaleBitmap, str2, str3);
        return scaleBitmap;
    }

    /**
     * The finished preview is cached per scale, keyed by the full rank. Example: rank 1203002 at
     * scale 1.0 uses directory "skateboards/s1.0" and key "1203002". A miss tints the base with
     * color 3 and, because the tier is 2, adds the tier-2 overlay tinted with color 12.
     */
    public Bitmap getImage(float f) {
        Bitmap bitmap;
        Bitmap bitmap2;
        int rank = getRank();
        int partTier = partTier(rank);
        String str = "skateboards/s" + f;
        String str2 = "" + getRank();
        Bitmap loadCachedBitmap = App.loadCachedBitmap(str, str2);
        if (loadCachedBitmap != null) {
            return loadCachedBitmap;
        }
        Bitmap loadBaseImage = loadBaseImage(partDigit(rank, 1), f);
        switch (partTier) {
            case 1:
                bitmap = loadBaseImage;
                break;
            default:
                // Without a base image there is nothing to draw on, and the result stays null.
                if (loadBaseImage != null) {
                    bitmap2 = Utils.drawToBitmap(loadBaseImage.getWidth(), loadBaseImage.getHeight(), new WheelPreviewDrawer(this, loadBaseImage, partTier, rank, f));
                } else {
                    bitmap2 = loadCachedBitmap;
                }
                bitmap = bitmap2;
                break;
        }
        App.saveBitmapAsync(bitmap, str, str2);
        return bitmap;
    }

    /**
     * Dropping the tier leaves the color fields. A third field, if non-zero, names the part alone.
     * Example: 1203002 gives rank 1203, first 3, second 12, third 0, so the label is the names of
     * 3 and 12 joined by "-".
     */
    public String getLabel() {
        int rank = getRank() / 1000;
        int i = rank % 100;
        if (i != 0) {
            String label = ColorUtils.getColorName(i);
            int i2 = (rank / 100) % 100;
            if (i2 != 0) {
                int i3 = (rank / 10000) % 100;
                return i3 != 0 ? ColorUtils.getColorName(i3) : label + "-" + ColorUtils.getColorName(i2);
            }
            return label;
        }
        return "";
    }

    @Override
    public int getPrice(LockableItem lockableItem) {
        // Tier picks the price. For example, 1203002 has tier 2 and costs 40, while any tier
        // outside 1 to 5 costs 0.
        switch (partTier(getRank())) {
            case 1:
                return 20;
            case 2:
            case 3:
                return 40;
            case 4:
            case 5:
                return 60;
            default:
                return 0;
        }
    }

    @Override
    public int getBonus(LockableItem lockableItem) {
        switch (partTier(getRank())) {
            case 1:
                return 299;
            case 2:
            case 3:
                return 349;
            case 4:
            case 5:
                return 599;
            default:
                return 0;
        }
    }

    @Override
    public int getType() {
        return 47;
    }
}
