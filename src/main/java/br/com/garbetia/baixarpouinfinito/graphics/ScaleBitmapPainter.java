/*
 * Draws a bitmap into a canvas scaled uniformly by a fixed factor; Utils.scaleBitmap sizes the
 * target as ceil(width × scale) by ceil(height × scale).
 */
package br.com.garbetia.baixarpouinfinito.graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import br.com.garbetia.baixarpouinfinito.graphics.callback.DrawListener;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;

final class ScaleBitmapPainter implements DrawListener {
	final float scale;
	final Bitmap bitmap;
	
	ScaleBitmapPainter(float scale, Bitmap bitmap) {
		this.scale = scale;
		this.bitmap = bitmap;
	}
	
	/**
	 * @see DrawListener#onDraw(Canvas)
	 */
	@Override
	public void onDraw(Canvas canvas) {
		// The scale must be set before the sprite draws, or the image keeps its original size.
		canvas.scale(scale, scale);
		new Sprite(bitmap).prepare().draw(canvas);
	}
}
