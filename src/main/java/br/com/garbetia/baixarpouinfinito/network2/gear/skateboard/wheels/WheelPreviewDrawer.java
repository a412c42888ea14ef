/*
 * Draw callback that WheelPart.getImage hands to Utils.drawToBitmap to compose a wheel preview. It
 * draws the tinted base bitmap first and then the tier's overlay, recolored with the value's
 * second color field, so the overlay covers the base.
 */
package br.com.garbetia.baixarpouinfinito.network2.gear.skateboard.wheels;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import br.com.garbetia.baixarpouinfinito.graphics.callback.DrawListener;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;

class WheelPreviewDrawer implements DrawListener {
    final WheelPart part;
    final Bitmap bitmap;
    final int tier;
    final int value;
    final float scale;

    WheelPreviewDrawer(WheelPart wheelPart, Bitmap bitmap, int tier, int value, float f) {
        this.part = wheelPart;
        this.bitmap = bitmap;
        this.tier = tier;
        this.value = value;
        this.scale = f;
    }

    @Override
    public void onDraw(Canvas canvas) {
        new Sprite(this.bitmap).draw(canvas);
        // The overlay is fetched here through the part's cached loadImage at the same scale as the
        // base, so both bitmaps match in size.
        new Sprite(this.part.loadImage(this.tier, this.part.partDigit(this.value, 2), this.scale)).draw(canvas);
    }
}
