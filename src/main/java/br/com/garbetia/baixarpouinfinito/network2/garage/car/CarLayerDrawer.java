/*
 * Paints a car image in layers onto a canvas: the rank's underlayer image when enabled, then the
 * given chassis bitmap, then the rank's overlayer image when enabled. Both extra images come from
 * the cars/<rank> folder.
 */
package br.com.garbetia.baixarpouinfinito.network2.garage.car;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.callback.DrawListener;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;

class CarLayerDrawer implements DrawListener {
	final Bitmap chassis;
	final CarModel model;
	final boolean underlayer, overlayer;
	final int rank;
	CarLayerDrawer(CarModel model, boolean underlayer, int rank,
			Bitmap chassis, boolean overlayer) {
		super();
		this.model = model;
		this.underlayer = underlayer;
		this.rank = rank;
		this.chassis = chassis;
		this.overlayer = overlayer;
	}
	@Override
	public void onDraw(Canvas canvas) {
		// Draw order sets the stacking, since each later sprite covers the earlier ones. Both
		// extra images are loaded anew on every draw call.
		Sprite part;
		if (underlayer) {
			part = new Sprite(Utils.loadImage("cars/" + 
					rank + "/underlayer.png"));
			part.draw(canvas);
		}
		part = new Sprite(chassis);
		part.draw(canvas);
		if (overlayer) {
			part = new Sprite(Utils.loadImage("cars/" + 
					rank + "/overlayer.png"));
			part.draw(canvas);
		}
	}
}
