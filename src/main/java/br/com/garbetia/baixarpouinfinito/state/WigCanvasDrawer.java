/*
 * Composites a layered wig picture: onDraw draws the base bitmap, then layer 2 in the wig's part 2
 * colour and layer 3 in its part 3 colour, each from WigItem.renderWig.
 */
package br.com.garbetia.baixarpouinfinito.state;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import br.com.garbetia.baixarpouinfinito.graphics.callback.DrawListener;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;

class WigCanvasDrawer implements DrawListener {

	final WigItem owner;
	final Bitmap baseBitmap;
	final int wigId, styleId, partId;
	final boolean preview;
	
	WigCanvasDrawer(WigItem owner, Bitmap baseBitmap, int wigId, int styleId, int partId, boolean preview) 
	{
		this.owner = owner;
		this.baseBitmap = baseBitmap;
		this.wigId = wigId;
		this.styleId = styleId;
		this.partId = partId;
		this.preview = preview;
	}
	
	@Override
	public void onDraw(Canvas canvas) 
	{
		Sprite bitmap2 = new Sprite(baseBitmap);
		bitmap2.draw(canvas);
		int part = owner.getPart(wigId, 2);
		// For style 100, layer 2 is skipped when its colour equals partId, the part 1 colour that
		// WigItem.getBitmap passes in.
		if (styleId != 100 || partId != part) {
			bitmap2 = new Sprite(owner.renderWig(wigId, styleId, 2, part, preview));
			bitmap2.draw(canvas);
		}
		part = owner.getPart(wigId, 3);
		bitmap2 = new Sprite(owner.renderWig(wigId, styleId, 3, part, preview));
		bitmap2.draw(canvas);
	}
}
