/*
 * GlassesDrawer is the draw callback that Eyeglasses.getCombinedImage passes to Utils.drawToBitmap
 * to build a frame's composite picture. It paints the side image first and then the given front
 * bitmap over it.
 */
package br.com.garbetia.baixarpouinfinito.eyeglasses;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.callback.DrawListener;

class GlassesDrawer implements DrawListener {
	final Eyeglasses glasses;
	final Bitmap bitmap;
	
	GlassesDrawer(Eyeglasses glasses, Bitmap bitmap) {
		this.glasses = glasses;
		this.bitmap = bitmap;
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		// The draw order matters: the side layer must go first so the front image covers it.
		Sprite back = new Sprite(glasses.getSideImage());
		back.draw(canvas);
		Sprite front = new Sprite(bitmap);
		front.draw(canvas);
	}
}
