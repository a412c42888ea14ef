/*
 * Composes a pillow icon for Utils.drawToBitmap: the base bitmap, then layers 2 and 3 fetched from
 * the owning Pillow, each drawn over the previous one.
 */
package br.com.garbetia.baixarpouinfinito.pillows;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import br.com.garbetia.baixarpouinfinito.graphics.callback.DrawListener;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;

class PillowPreviewRenderer implements DrawListener {

	final Pillow owner;
	final Bitmap bitmap;
	final boolean withPreview;

	PillowPreviewRenderer(Pillow _owner, Bitmap b, boolean preview) {
		owner = _owner;
		bitmap = b;
		withPreview = preview;
	}

	@Override
	public void onDraw(Canvas c) {
		// Order matters: each sprite paints over the one before it, so layer 3 ends up on top.
		new Sprite(bitmap).draw(c);
		new Sprite(owner.loadBitmap(2, withPreview)).draw(c);
		new Sprite(owner.loadBitmap(3, withPreview)).draw(c);
	}
}
