package br.com.garbetia.baixarpouinfinito.client.animal.outfits.mouse;

import android.graphics.Bitmap;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.c.b.a.bow.BowOutfit;

/**
 * Category 410: the mouse. The colours are ARGB; the ear image is mirrored on both sides.
 */
public class MouseRenderer extends BowOutfit {

	public MouseRenderer(App app, Avatar animalCtrl, GameState data, int fillColor, int bellyColor, Bitmap ear) {
		super(app, animalCtrl, data, fillColor, bellyColor, ear);
	}
}
