/*
 * One colour of one wheel design, held as a single int that encodes both; the id splits back into
 * the design group (below 1000) and the colour (the thousands). Prices come from the design group
 * alone. buildBitmap composes the tire with the tinted design image and caches the result by rank.
 */
package br.com.garbetia.baixarpouinfinito.cars;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.graphics.ColorUtils;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;

public class WheelItem extends Tile {
    public WheelItem(Node group, int id) {
        super(group, encodeId(group.getValue(), id));
    }

    /**
     * Inverse of encodeId for the group part: encodeId(203, 7) is 7203, and 7203 % 1000 gives back
     * 203.
     */
    public static int extractIndex(int id) {
        return id % 1000;
    }

    // The colour index sits in the thousands, the design id below them.
    public static int encodeId(int groupId, int id) {
        return 1000 * id + groupId;
    }

    public static Bitmap loadTireBitmap() {
        return Utils.loadImage("cars/tire.png");
    }

    @Override
	public int getType() {
		return 35;
	}

    @Override
    public int getPrice(LockableItem current) {
        // Design 101 costs 30, rising by 5 per design to 65 at 108. Design 201 costs 80, rising by
        // 10 to 150 at 208. Ids from 301 cost 70.
        int id = getGroupId();
        if (id < 201) {
            return 30 + 5 * (id - 101);
        }
        if (id < 301) {
            return 80 + 10 * (id - 201);
        }
        return 70;
    }

    public int getGroupId() {
        return group.getValue();
    }

    @Override
    public int getBonus(LockableItem current) {
        // Same banding as getPrice: 299 at 101 up to 999 at 108, 1999 at 201 up to 3399 at 208,
        // and 1999 from 301 on.
        int id = getGroupId();
        if (id < 201) {
            return 299 + 100 * (id - 101);
        }
        if (id < 301) {
            return 1999 + 200 * (id - 201);
        }
        return 1999;
    }

    public int getColorIndex() {
        // Division by 1000 keeps the thousands part, so 7203 gives 7.
        return getRank() / 1000;
    }

    public int getPreviewBitmap() {
        return ColorUtils.getColor(getColorIndex());
    }

    public String getColorName() {
        return App.getStringByName(ColorUtils.getColorName(getColorIndex()));
    }

    public Bitmap buildBitmap() {
        int id = getGroupId();
        int color = getColorIndex();
        // The rank string keys the cache, so a pair already saved to car_wheels is read back
        // instead of rebuilt.
        String key = "" + getRank();
        Bitmap bmp = App.loadCachedBitmap("car_wheels", key);
        if (bmp == null) {
            Bitmap tire = loadTireBitmap();
            Bitmap wheel = Utils.loadImage("cars/wheels/" + id + ".png");
            // colour 6 is drawn untinted
            if (color != 6) {
                wheel = ColorUtils.recolor(wheel, color);
            }
            // Without the tire image nothing is composed: bmp stays null, nothing is saved and
            // null is returned.
            if (tire != null) {
                bmp = Bitmap.createBitmap(tire.getWidth(), tire.getHeight(),
                        Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(bmp);
                new Sprite(tire).draw(c);
                new Sprite(wheel).draw(c);
            }
            if (bmp != null) {
                App.saveBitmapAsync(bmp, "car_wheels", key);
            }
        }
        return bmp;
    }
}
