/*
 * One purchasable skateboard deck, whose rank is a packed decimal code. The code holds a design in
 * its lowest three digits and up to three two-digit colour parts above it. The class reads price
 * and bonus from the design, builds a colour name from the parts, and renders the deck image.
 * Rendering stacks recoloured layer images, uses DeckDrawable for multi-layer designs, and caches
 * the results through App at each requested scale.
 */
package br.com.garbetia.baixarpouinfinito.skateboard.deck;

import android.graphics.Bitmap;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.graphics.ColorUtils;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.callback.DrawListener;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

public class Deck extends Tile {

    public Deck(Node parent, int val) {
        super(parent, val);
    }

    /**
     * Example: 100503006 % 1000 gives design 6.
     */
    private int designOf(int code) {
        return code % 1000;
    }

    /**
     * Part 1 sits in digits 4–5, part 2 in digits 6–7, and part 3 is everything from digit 8 up.
     * Example with 100503006: part 1 is 100503 % 100 = 3, part 2 is 1005 % 100 = 5, and part 3 is
     * 10.
     */
    int partOf(int code, int id) {
        int value;
        if (id == 1) {
            value = (code / 1000) % 100;
        } else if (id == 2) {
            value = (code / 100000) % 100;
        } else {
            value = code / 10000000;
        }
        return value;
    }

    /**
     * Returns the outline image named "s", tinted to colour id at the given scale. Colour 6 uses
     * the scaled source image as it is, with no recolour step.
     */
    Bitmap loadDeckImage(int id, float scale) {
        Bitmap image;
        if (id == 6) {
            image = loadPartImage("s", scale);
        } else {
            // The cache key is the folder "s<scale>/s" plus the colour id, so every colour and
            // scale pair is stored once.
            image = App.loadCachedBitmap(
                    "skateboards/d/" + "s" + scale + "/" + "s", "" + id);
            if (image == null) {
                image = loadPartImage("s", scale);
                // On a cache miss, the scaled source image is tinted and then saved in the
                // background; the tinted bitmap is returned without waiting for the save.
                image = ColorUtils.recolor(image, id);
                App.saveBitmapAsync(image, "skateboards/d/" + "s" + scale
                        + "/" + "s", "" + id);
            }
        }
        return image;
    }

    /**
     * Same cache-or-recolour pattern as loadDeckImage, but for layer image "l<index>" inside the
     * design's own folder. Example: design 6, index 2, scale 0.5 gives the part path "6/l2" and
     * the cache folder "skateboards/d/s0.5/6/l2".
     */
    final Bitmap loadLayerImage(int design, int index, int id, float scale) {
        String part = design + "/l"  + index;
        Bitmap bitmap;
        if (id == 6) {
            bitmap = loadPartImage(part, scale);
        } else {
            String path = "skateboards/d/" + "s" + scale  + "/" + part;
            String name = "" + id;
            bitmap = App.loadCachedBitmap(path, name);
            if (bitmap == null) {
                bitmap = loadPartImage(part, scale);
                bitmap = ColorUtils.recolor(bitmap, id);
                App.saveBitmapAsync(bitmap, path, name);
            }
        }
        return bitmap;
    }

    /**
     * Loads the untinted source image at a scale. A scale of exactly 1 reads the png directly with
     * no cache. Other scales are cached under the name "6", which is the same name loadDeckImage
     * and loadLayerImage use when they skip recolouring for colour 6.
     */
    private Bitmap loadPartImage(String path, float index) {
        Bitmap bitmap;
        if (index == 1) {
            bitmap = Utils.loadImage("skateboards/d/" + path + ".png");
        } else {
            bitmap = App.loadCachedBitmap("skateboards/d/" + "s"
                    + index + "/" + path, "6");
            if (bitmap == null) {
                bitmap = Utils.loadImage("skateboards/d/" + path + ".png");
                bitmap = Utils.scaleBitmap(bitmap, index);
                App.saveBitmapAsync(bitmap, "skateboards/d/"
                        + "s" + index  + "/" + path, "6");
            }
        }
        return bitmap;
    }

    public static int getBaseWidth() {
        return 25;
    }

    public static int getBaseHeight() {
        return 28;
    }

    public static int getBaseSpeed() {
        return 77;
    }

    /**
     * Fixed type code for decks, which the shared Tile logic reads.
     */
    @Override
    public int getType() {
        return 46;
    }

    /**
     * The price depends only on the design, not on the item passed in: design 1 costs 1, designs
     * 2–5 cost 30, designs 6–9 cost 60, and any other design costs 0.
     */
    @Override
    public int getPrice(LockableItem item) {
        int code = this.designOf(this.getRank());

        switch (code) {
            case 1:
                code = 1;
                break;
            case 2:
            case 3:
            case 4:
            case 5:
                code = 30;
                break;
            case 6:
            case 7:
            case 8:
            case 9:
                code = 60;
                break;
            default: code = 0;
                break;
        }
        return code;
    }

    /**
     * Caches the finished deck under the folder "s<scale>" with the full rank as its name, which
     * keeps it apart from the per-layer caches in the deeper folders.
     */
    public Bitmap renderDeck(float scale) {
        int id = this.getRank();
        int design = designOf(id);

        String path = "skateboards/d/" + "s" + scale;
        String name = "" + this.getRank();
        Bitmap bitmap = App.loadCachedBitmap(path, name);

        if (bitmap == null) {
            // Layer 1 is tinted with part 1. For design 1, this single layer is the whole image.
            int part = partOf(id, 1);
            bitmap = loadLayerImage(design, 1, part, scale);
            // Other designs need more layers, so the base layer is handed to DeckDrawable and
            // drawn into a new bitmap of the same size.
            if (design != 1) {
                if(bitmap != null) {
                    DrawListener drawable = new DeckDrawable(this,
                            bitmap, design, id, scale, part);
                    bitmap = Utils.drawToBitmap(bitmap.getWidth(),
                            bitmap.getHeight(), drawable);
                }
            }
            App.saveBitmapAsync(bitmap, path, name);
        }
        return bitmap;
    }

    /**
     * Like getPrice, this depends only on the design: 599 for design 1, 899 for designs 2–5, 1299
     * for designs 6–9, and 0 otherwise.
     */
    @Override
    public int getBonus(LockableItem item) {
        int bonus;
        switch (designOf(getRank())) {
            case 1: bonus = 599; break;
            case 2:
            case 3:
            case 4:
            case 5: bonus = 899; break;
            case 6:
            case 7:
            case 8:
            case 9: bonus = 1299; break;
            default: bonus = 0;
                break;
        }
        return bonus;
    }

    /**
     * Rank / 1000 drops the design, so wing is part 1, wing2 is part 2, and wing3 is part 3 when
     * that part is under 100. Example: parts 3, 5 and 0 give "name(3)-name(5)".
     */
    public String getColorName() {
        String name;
        int code = getRank() / 1000;
        int wing = code % 100;
        // A deck without part 1 gets an empty name.
        if (wing != 0) {
            name = ColorUtils.getColorName(wing);
            int wing2 = (code / 100) % 100;
            if (wing2 != 0) {
                int wing3 = (code / 10000) % 100;
                // When part 3 is set, the name becomes that colour's name alone and replaces the
                // part 1 name.
                if (wing3 != 0) {
                    name = ColorUtils.getColorName(wing3);
                } else {
                    name += ("-" + ColorUtils.getColorName(wing2));
                }
            }
        } else {
            name = "";
        }
        return name;
    }
}
