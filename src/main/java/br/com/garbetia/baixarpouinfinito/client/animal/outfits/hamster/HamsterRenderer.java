/*
 * Ties category 400 to StripedSpriteItem unchanged: the constructor forwards the fill colour and
 * the ear bitmap, with the app, avatar and game state, and adds no drawing of its own.
 */
package br.com.garbetia.baixarpouinfinito.client.animal.outfits.hamster;

import android.graphics.Bitmap;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.game.avatar.outfit.stripedsprite.StripedSpriteItem;

/**
 * Category 400: the hamster in an ARGB colour, with mirrored ears.
 */
public class HamsterRenderer extends StripedSpriteItem {

	public HamsterRenderer(App app, Avatar animalCtrl, GameState data, int fillColor, Bitmap ear) {
		super(app, animalCtrl, data, fillColor, ear);
	}
}
