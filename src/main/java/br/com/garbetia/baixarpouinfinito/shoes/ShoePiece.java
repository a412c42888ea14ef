/*
 * Tile for one purchasable shoe piece whose rank packs type, color, size and level as Shoe ids do.
 * It provides id encoders, per-type kind, variant, price and bonus tables, and preview bitmap
 * building. Layer and icon images with code 6 load straight from assets. Other codes are recolored
 * through ColorUtils and cached via App in the "shoes" folder. getPreviewBitmap composes layer 1
 * with ShoeLayerDrawer and caches the result under the rank itself.
 */
package br.com.garbetia.baixarpouinfinito.shoes;

import android.graphics.Bitmap;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.graphics.ColorUtils;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;

public class ShoePiece extends Tile {
    
    public ShoePiece(Node parent, int rank) {
        super(parent, rank);
    }
    
    /**
     * Kind 3 types get a size menu level and pieces that vary by level. All other types are kind
     * 2, whose pieces vary by size.
     */
    public static final int getPieceKind(int type) {
        switch (type) {
        case 10: 
        case 20: 
        case 30: 
        case 60: 
        case 61: 
            return 3;
        default: 
            return 2;
        }
    }
    
    /**
     * Example: encodeId(40, 15, 12) = 1200000 + 15000 + 40 = 1215040.
     */
    public static final int encodeId(int type, int color, int size) {
        return 100000 * size + 1000 * color + type;
    }
    
    /**
     * Example: encodeIdWithLevel(10, 18, 6, 18) = 180000000 + 600000 + 18000 + 10 = 180618010.
     */
    public static final int encodeIdWithLevel(int type, int color, int size, 
            int level) {
        return 10000000 * level + 100000 * size + 1000 * color + type;
    }
    
    int getType(int id) {
        return id % 1000;
    }
    
    final int getColor(int id) {
        return id / 1000 % 100;
    }
    
    final int getSize(int id) {
        return id / 100000 % 100;
    }
    
    private int getLevel(int id) {
        return id / 10000000;
    }

    /**
     * Selects the overlay file ls1 or ls2; 0 means the type draws no overlay.
     */
    final int getPieceVariant(int type) {
        switch (type) {
        case 10:
        case 20:
        case 60: return 1;
        case 30:
        case 61: return 2;
        default: return 0;
        }
    }
    
    /**
     * The icon is recolored by the level digits, and the cache key joins variant and level, e.g.
     * "ls1_5" for variant 1 at level 5.
     */
    final Bitmap loadIcon() {
        int id = getRank();
        int type = getType(id);
        int level = getLevel(id);
        int variant = getPieceVariant(type);
        String fileName = "shoes/ls" + variant + ".png";
        Bitmap b;
        if (level == 6) {
            b = Utils.loadImage(fileName);
        } else {
            String layerName = "ls" + variant + "_" + level;
            b = App.loadCachedBitmap("shoes", layerName);
            if (b == null) {
                b = Utils.loadImage(fileName);
                b = ColorUtils.recolor(b, level);
                App.saveBitmapAsync(b, "shoes", layerName);
            }
        }
        return b;
    }
    
    /**
     * Index 1 recolors by color, 2 by size and 3 by level; any other index leaves the code at 0.
     */
    final Bitmap loadLayer(int index) {
        int id = getRank();
        int type = getType(id);
        int color = 0;
        switch (index) {
        case 1: color = getColor(id); break;
        case 2: color = getSize(id); break;
        case 3: color = getLevel(id); break;
        }
        // type 61 shares the layer images of type 60
        String fileName = "shoes/" + (type == 61 ? 60 : type) + "/l" + index + ".png";
        Bitmap b;
        // Code 6 uses the asset as is, with no recolor and no cache entry.
        if (color == 6) {
            b = Utils.loadImage(fileName);
        } else {
            // The key uses the real type, so 61 and 60 are cached separately even though they
            // share a source file, e.g. "61_2_4" for type 61, layer 2, size 4.
            String layerName = type + "_" + index;
            b = App.loadCachedBitmap("shoes", layerName + "_" + color);
            if (b == null) {
                b = Utils.loadImage(fileName);
                b = ColorUtils.recolor(b, color);
                App.saveBitmapAsync(b, "shoes", layerName + "_" + color);
            }
        }
        return b;
    }
    
    /**
     * Same category number ShoeProvider passes to ItemTree.
     */
    @Override
    public int getType() {
        return 44;
    }

    @Override
    public int getPrice(LockableItem item) {
        int id = getRank();
        int type = getType(id);
        switch (type) {
        case 10:
        case 40: return 60;
        case 20:
        case 50: return 80;
        case 30:
        case 70: return 100;
        case 60:
        case 61: return 40;
        // Types outside the table cost 1.
        default: return 1;
        }
    }

    @Override
    public int getBonus(LockableItem item) {
        int id = getRank();
        int type = getType(id);
        switch (type) {
        case 10:
        case 40: return 1999;
        case 20:
        case 50: return 2499;
        case 30:
        case 70: return 2999;
        case 60:
        case 61: return 1499;
        }
        return 1;
    }

    /**
     * Kind 3 pieces share a size fixed by the menu and differ by level, so they are named by
     * level. Kind 2 pieces are named by size. Example: 180503060 is named after code 18.
     */
    public String getSizeName() {
        int id = getRank();
        int type = getType(id);
        int kind = getPieceKind(type);
        return App.getStringByName(ColorUtils.getColorName(
                kind == 3 ? getLevel(id) : getSize(id)));
    }
    
    public Bitmap getPreviewBitmap() {
        int id = getRank();
        // The cache key is the decimal rank.
        Bitmap result = App.loadCachedBitmap("shoes", id + "");
        if (result == null) {
            Bitmap layer = loadLayer(1);
            if (layer != null) {
                // The composed preview takes the base layer's width and height.
                result = Utils.drawToBitmap(layer.getWidth(), layer.getHeight(), 
                        new ShoeLayerDrawer(this, layer));
            }
            App.saveBitmapAsync(result, "shoes", id + "");
        }
        return result;
    }

    public int getIconWidth() {
        return 80;
    }

    public int getIconHeight() {
        return 128;
    }
}
