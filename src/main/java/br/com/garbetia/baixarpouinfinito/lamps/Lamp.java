/*
 * Lamp items with their images and names, driven by two Stage fields: index, the item id, and
 * cost, the group. Group 100 lamps recolor one red image per color index and draw a light layer
 * over it, keeping the base, on and off results in the app's bitmap cache under the lamp's index;
 * group 200 lamps load prebuilt files per index. getName and getGroupTitle give the shown texts.
 */
package br.com.garbetia.baixarpouinfinito.lamps;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.graphics.ColorUtils;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.dialog.Stage;

/**
 * Lamp item. Its cost, the group (100 or 200), selects the asset folder and the name scheme, and
 * its index serves as the item id.
 */
public class Lamp extends Stage {
    public Lamp(int itemId, int rarity, int groupId, int goldCost) {
        super(12, rarity, itemId, groupId, goldCost);
    }

    /**
     * Returns an empty string for any group other than 100 or 200.
     */
    public static String getGroupTitle(int group) {
        String ret = "";
        switch (group) {
            case 100: ret = "Round"; break;
            case 200: ret = "Specials"; break;
        }
        return ret;
    }

    private Bitmap loadBaseBitmap(App app) {
        // Color index is index minus cost. For example, index 105 with cost 100 gives
        // index 5, read from folder lamps/100/.
        int colorIndex = this.index - this.cost;
        Bitmap ret = null;
        // Color indices 1, 6 and 18 have their own image named after the color, so they skip both
        // the recolor and the cache.
        if (colorIndex == 1 || colorIndex == 6 || colorIndex == 18) {
            //custom image
            ret = Utils.loadImage("lamps/" + this.cost + "/" + ColorUtils.getColorName(colorIndex) + ".png");
        } else {
            // The recolored base is cached under "<index>_base" so the recolor runs only once per
            // lamp.
            ret = App.loadCachedBitmap("lamps", this.index + "_base");
            if (ret == null) {
                Bitmap image = Utils.loadImage("lamps/" + this.cost + "/red.png");
                ret = Utils.recolorBitmap(image, ColorUtils.getColor(colorIndex), colorIndex == 2 ? 0.5f : 1.0f);
                // Only a successful recolor is saved, so a failed one is tried again on the next
                // call.
                if (ret != null)
                    App.saveBitmapAsync(ret, "lamps", this.index + "_base");
            }
        }
        return ret;
    }

    public Bitmap getOnBitmap(App app) {
        Bitmap ret = null;

        // Only group 100 composes the image from base plus light. Other groups load a prebuilt
        // "<index>_on.png".
        if (this.cost == 100) {
            ret = App.loadCachedBitmap("lamps", this.index + "_on");
            if (ret == null) {
                Bitmap base = loadBaseBitmap(app);
                Bitmap light = Utils.loadImage("lamps/" + this.cost + "/light_on.png");
                // If the base cannot be built, ret stays null, nothing is cached, and null is
                // returned.
                if (base != null) {
                    // The output takes the base's size, and the light layer is drawn after the
                    // base so it sits on top.
                    ret = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(ret);

                    Sprite s1 = new Sprite(base);
                    s1.draw(canvas);

                    Sprite s2 = new Sprite(light);
                    s2.draw(canvas);
                }
                if (ret != null)
                    App.saveBitmapAsync(ret, "lamps", this.index + "_on");
            }
        } else ret = Utils.loadImage("lamps/" + this.cost + "/" + this.index + "_on.png");

        return ret;
    }

    public Bitmap getOffBitmap(App app) {
        Bitmap ret = null;

        // Same scheme as getOnBitmap, using light_off.png and the "_off" cache key.
        if (this.cost == 100) {
            ret = App.loadCachedBitmap("lamps", this.index + "_off");
            if (ret == null) {
                Bitmap base = loadBaseBitmap(app);
                Bitmap light = Utils.loadImage("lamps/" + this.cost + "/light_off.png");
                if (base != null) {
                    ret = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(ret);

                    Sprite s1 = new Sprite(base);
                    s1.draw(canvas);

                    Sprite s2 = new Sprite(light);
                    s2.draw(canvas);
                }
                if (ret != null)
                    App.saveBitmapAsync(ret, "lamps", this.index + "_off");
            }
        } else ret = Utils.loadImage("lamps/" + this.cost + "/" + this.index + "_off.png");

        return ret;
    }

    public String getName(App app) {
        String ret = "";
        // Group 100 names are the localized color name for index minus cost; group 200 names are
        // fixed for 201 and 202, and every other case returns an empty string.
        switch (this.cost) {
            case 100:
                ret = app.getLocalizedName(ColorUtils.getColorName(this.index - this.cost));
                break;
            case 200:
                switch (this.index) {
                    case 201: ret = "Christmas Tree"; break;
                    case 202: ret = "Poumpkin"; break;
                }
        }

        return ret;
    }
}
