/*
 * Draws one composite dress bitmap for DressOutfit. It paints the base image first, then at most
 * one extra layer chosen from three ids, then an optional overlay pair, fetching each through the
 * owner's loadLayer.
 */
package br.com.garbetia.baixarpouinfinito.game.avatar.outfit.dress;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.callback.DrawListener;

class DressLayer implements DrawListener {
	
	final DressOutfit owner;
	
	final Bitmap bitmap;
	
	final int topId;
	final boolean mirrored;
	final int backId;
	final int sideId;
	final int overlayId;
	
	DressLayer(DressOutfit owner, Bitmap bitmap, int topId, boolean mirrored, int backId, int sideId, int overlayId) {
		this.owner = owner;
		
		this.bitmap = bitmap;
		
		this.topId = topId;
		this.mirrored = mirrored;
		this.backId = backId;
		this.sideId = sideId;
		this.overlayId = overlayId;
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		new Sprite(bitmap).draw(canvas);
		
		// Only the first positive id among topId, backId and sideId is drawn, and the id is passed
		// as loadLayer's color. For example, mirrored with backId 3 loads fS.png recolored with 3.
		if (topId > 0) {
			new Sprite(owner.loadLayer("d" + (mirrored ? "S" : ""), topId)).draw(canvas);
		} else if (backId > 0) {
			new Sprite(owner.loadLayer("f" + (mirrored ? "S" : ""), backId)).draw(canvas);
		} else if (sideId > 0) {
			new Sprite(owner.loadLayer("h" + (mirrored ? "S" : ""), sideId)).draw(canvas);
		}
		
		if (overlayId > 0) {
			new Sprite(owner.loadLayer("wo", overlayId)).draw(canvas);
			// The wb layer is passed color 6, so it is drawn unrecolored.
			new Sprite(owner.loadLayer("wb", 6)).draw(canvas);
		}
	}
	
}
