package br.com.garbetia.baixarpouinfinito.client.animal.outfits.frog;

import android.graphics.Bitmap;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.game.avatar.outfit.sprite.SpriteItem;

/**
 * Category 700: the frog. The colours are ARGB; the eye image sits on top of the head, mirrored.
 */
public class FrogRenderer extends SpriteItem {

	public FrogRenderer(App app, Avatar animalCtrl, GameState data, int fillColor, int bellyColor, Bitmap eye) {
		super(app, animalCtrl, data, fillColor, bellyColor, eye);
	}
}
