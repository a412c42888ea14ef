package br.com.garbetia.baixarpouinfinito.client.animal.outfits.ninja;

import android.graphics.Bitmap;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.game.avatar.outfits.collar.Collar;

/**
 * Category 500: the ninja in an ARGB colour with a sword on the back; masked flips the face
 * opening.
 */
public class NinjaRenderer extends Collar {

	public NinjaRenderer(App app, Avatar animalCtrl, GameState data, int color, Bitmap sword, boolean masked) {
		super(app, animalCtrl, data, color, sword, masked);
	}
}
