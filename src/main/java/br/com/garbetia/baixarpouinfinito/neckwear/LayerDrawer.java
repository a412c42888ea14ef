/*
 * Paints a lower bitmap and then an upper bitmap onto one canvas, so that NeckwearPart.render can
 * merge a part's base layer and its overlay into a single image.
 */
package br.com.garbetia.baixarpouinfinito.neckwear;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import br.com.garbetia.baixarpouinfinito.graphics.callback.DrawListener;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;

class LayerDrawer implements DrawListener {
	final NeckwearPart owner;
	final Bitmap bottom;
	final Bitmap top;
	
	LayerDrawer(NeckwearPart owner, Bitmap bottom, Bitmap top) {
		this.owner = owner;
		this.bottom = bottom;
		this.top = top;
	}

	@Override
	public void onDraw(Canvas canvas) {
		// The bottom layer is drawn first so the top layer paints over it. Swapping these two
		// lines would hide the overlay.
		new Sprite(bottom).draw(canvas);
		new Sprite(top).draw(canvas);
	}
}
