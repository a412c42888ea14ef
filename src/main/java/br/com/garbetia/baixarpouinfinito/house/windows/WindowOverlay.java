/*
 * Draw callback that builds a window image: the given bitmap first, then the overlayer.png from
 * the design folder named by index, so the overlay sits on top.
 */
package br.com.garbetia.baixarpouinfinito.house.windows;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.callback.DrawListener;

final class WindowOverlay implements DrawListener {

    final Bitmap bitmap;
    /**
     * Holds the design number (type3), not a color index.
     */
    final int index;

    WindowOverlay(Bitmap bitmap, int index) {
        this.bitmap = bitmap;
        this.index = index;
    }

    @Override
    public void onDraw(Canvas canvas) {
        new Sprite(bitmap).draw(canvas);
        new Sprite(Utils.loadImage("house/windows/" + index + "/overlayer.png")).draw(canvas);
    }
}
