/*
 * Draws a layered hat icon: the prebuilt layer-1 bitmap first, then each higher layer, each
 * recoloured by the piece its owner decodes.
 */
package br.com.garbetia.baixarpouinfinito.avatar;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.callback.DrawListener;

class HatLayer implements DrawListener {

	final HatItem owner;
	final Bitmap base;
	/**
	 * fallbackLevel is the layer-1 piece; getIcon passes piece1 here.
	 */
	final int itemId, category, layerCount, fallbackLevel;
	final boolean preview;

	HatLayer(HatItem owner, Bitmap base, int category,
			int itemId, boolean preview,
			int layerCount, int fallbackLevel) {
		this.owner = owner;
		this.base = base;
		this.itemId = itemId;
		this.category = category;
		this.preview = preview;
		this.layerCount = layerCount;
		this.fallbackLevel = fallbackLevel;
	}

	@Override
	public void onDraw(Canvas canvas) {
		new Sprite(base).draw(canvas);
		Bitmap img = owner.loadLayer(category, 2, owner.pieceFor(itemId, 2),
				preview);
		new Sprite(img).draw(canvas);
		// Only three-layer groups take the layer-3 piece from the id. Among two-layer groups, 803
		// reuses the layer-1 piece for layer 3, 200 draws layer 3 without recolouring (piece 6),
		// and any other draws no third layer.
		if (layerCount > 2) {
			img = owner.loadLayer(category, 3, owner.pieceFor(itemId, 3),
					preview);

			new Sprite(img).draw(canvas);
		} else if (category == 803) {
			new Sprite(owner.loadLayer(category, 3, fallbackLevel, preview))
			.draw(canvas);
		} else if (category == 200) {
			new Sprite(owner.loadLayer(category, 3, 6, preview))
			.draw(canvas);
		}
	}
}
