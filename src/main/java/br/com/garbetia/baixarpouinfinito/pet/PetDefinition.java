/*
 * Base for a pet kind tile. Subclasses supply the ids of each body part. loadPetBitmap produces a
 * part image for the kind's rank in a given color, first through the app's bitmap cache and
 * otherwise by loading and tinting the image.
 */
package br.com.garbetia.baixarpouinfinito.pet;

import android.graphics.Bitmap;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.graphics.ColorUtils;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

public abstract class PetDefinition extends Tile {
    public abstract int getAccessoryId();

    public abstract int getBaseId();

    public abstract int getColorId();

    public abstract int getEarsId();

    public abstract int getEyesId();

    public abstract int getMouthId();

    public String getDisplayName() {
        return getName();
    }

    public abstract int getNoseId();

    public abstract int getPatternId();

    public abstract int getTailId();

    public PetDefinition(int tid) {
        super(null, tid);
    }

    @Override
    public int getType() {
        return 39;
    }

    /**
     * Cache entries are keyed by tag and mark. Example: rank 2, name "ears" and color 3 give tag
     * "pets/ears" and mark "2_3". On a miss the image is loaded from "pets/2/ears.png". A cache
     * hit returns at once with no recolor.
     */
    public Bitmap loadPetBitmap(String name, int colorIndex) {
        int rank = getRank();
        String tag = "pets/" + name;
        String mark = rank + "_" + colorIndex;
        Bitmap bitmap = App.loadCachedBitmap(tag, mark);
        if (bitmap != null) {
            return bitmap;
        }
        Bitmap returned = Utils.loadImage("pets/" + rank + "/" + name + ".png");
        // Color index 6 is the image's own coloring and needs no tint.
        if (colorIndex != 6) {
            returned = ColorUtils.recolor(returned, colorIndex);
        }
        // A null image is returned as is and is never written to the cache.
        if (returned != null) {
            App.saveBitmapAsync(returned, tag, mark);
        }
        return returned;
    }
}
