/*
 * Draws a bitmap into a canvas scaled uniformly by a fixed factor; Utils.fitBitmap chooses the
 * factor so the image fits its bounds, e.g. 200×100 into 100×100 gives 0.5.
 */
package br.com.garbetia.baixarpouinfinito.graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import br.com.garbetia.baixarpouinfinito.graphics.callback.DrawListener;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;

final class ScaledBitmapPainter implements DrawListener {
	final float scale;
	final Bitmap bitmap;

	ScaledBitmapPainter(float scale, Bitmap bitmap) {
		this.scale = scale;
		this.bitmap = bitmap;
	}

	/**
	 * @see br.com.garbetia.baixarpouinfinito.graphics.callback.DrawListener#onDraw(Canvas)
	 */
	@Override
	public void onDraw(Canvas canvas) {
		// The scale must be applied before drawing, since it only affects later draws.
		canvas.scale(scale, scale);
		new Sprite(bitmap).prepare().draw(canvas);
	}
}
