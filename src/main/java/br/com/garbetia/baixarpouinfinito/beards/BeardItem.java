/*
 * Represents one beard as a style value combined with a colour index, both packed into one integer
 * id as colour times 1000 plus style. Price, bonus and offset scale are looked up per style. The
 * colour index selects the preview colour, the colour name and a recoloured bitmap. Recoloured
 * bitmaps are kept in an app cache under the key style_colour, so each combination is recoloured
 * once.
 */
package br.com.garbetia.baixarpouinfinito.beards;

import android.graphics.Bitmap;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.graphics.ColorUtils;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;

public class BeardItem extends Tile {

    public BeardItem(Node group, int i) {
        
        // The group's value is the style. For style 20 and colour 7 the id is 7020.
        super(group, encodeId(group.getValue(), i));
    }

    public static int decodeIndex(int id) {
        
        // This works only while the style stays below 1000. For 7020 it gives 20.
        return id % 1000;
    }

    public static int encodeId(int style, int i) {
        
        return i * 1000 + style;
    }

    @Override
    public int getType() {
        
        return 36;
    }

    @Override
    public int getPrice(LockableItem item) {
        
        // For example, the Goatee style (20) costs 40. Any style value not listed costs 0.
        switch (getStyle()) {
            
            case 10:
                
                return 20;

            case 20:
                
                return 40;

            case 30:
                
                return 60;
        }

        return 0;
    }

    public int getStyle() {
        
        return group.getValue();
    }

    @Override
    public int getBonus(LockableItem item) {
        
        // The bonus is fixed per style, for example 599 for style 20. Unknown styles give 0.
        switch (getStyle()) {
            
            case 10:
                
                return 299;

            case 20:
                
                return 599;

            case 30:
                
                return 999;
        }

        return 0;
    }

    public int getIndex() {
        
        // Integer division removes the style part, so a value of 7020 gives colour 7.
        return getRank() / 1000;
    }

    public int getPreviewIndex() {
        
        return ColorUtils.getColor(getIndex());
    }

    /**
     * A colour other than 6 is looked up in the "beards" cache under a name such as "20_7". On a
     * miss, the base image for the style is recoloured with that colour index and saved in the
     * background. If recolouring returns null, nothing is saved and null is returned.
     */
    public static Bitmap loadBeardBitmap(int style, int i) {

        Bitmap bitmap;

        // Color 6 is the unmodified source image; other colors are tinted and cached
        if (i == 6) {
            
            bitmap = Utils.loadImage("beards/" + style + ".png");
            
        } else {

            String name = style + "_" + i;

            bitmap = App.loadCachedBitmap("beards", name);

            if (bitmap == null) {

                bitmap = ColorUtils.recolor(Utils.loadImage("beards/" + style + ".png"), i);

                if (bitmap != null) {
                    
                    App.saveBitmapAsync(bitmap, "beards", name);
                }
            }
        }

        return bitmap;
    }

    /**
     * Each style has its own scale value, for example 45 for style 20. An unknown style gives 0.
     */
    public float getOffsetScale() {
        
        switch (getStyle()) {
            
            case 10:
                
                return 40f;

            case 20:
                
                return 45f;

            case 30:
                
                return 55f;
        }

        return 0f;
    }

    public String getColorName() {
        
        return App.getStringByName(ColorUtils.getColorName(getIndex()));
    }

    public Bitmap getBitmap() {
        
        return loadBeardBitmap(getStyle(), getIndex());
    }
}
