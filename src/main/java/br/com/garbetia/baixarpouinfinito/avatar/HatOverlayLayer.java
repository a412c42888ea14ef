/*
 * Two-pass icon drawing: the base bitmap, then the unrecoloured "<id>/o" image on top, with the
 * overlay's preview size following the base's.
 */
package br.com.garbetia.baixarpouinfinito.avatar;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.callback.DrawListener;

class HatOverlayLayer implements DrawListener {

	final HatItem owner;
	final Bitmap base;
	final int itemId;
	final boolean preview;

	HatOverlayLayer(HatItem owner, Bitmap base, int itemId, boolean preview) {
		this.owner = owner;
		this.base = base;
		this.itemId = itemId;
		this.preview = preview;
	}

	@Override
	public void onDraw(Canvas canvas) {
		new Sprite(base).draw(canvas);
		Bitmap img = owner.loadImage(itemId + "/o", preview);
		new Sprite(img).draw(canvas);
	}
}
