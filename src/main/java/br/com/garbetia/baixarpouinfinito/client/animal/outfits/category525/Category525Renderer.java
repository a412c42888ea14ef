/*
 * Ties category 525 to ButterflyOutfit unchanged: the constructor forwards the app, avatar, game
 * state and palette colour to it and adds no drawing of its own.
 */
package br.com.garbetia.baixarpouinfinito.client.animal.outfits.category525;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.avatar.butterfly.ButterflyOutfit;

/**
 * Category 525: the butterfly in a palette colour.
 */
public class Category525Renderer extends ButterflyOutfit {

	public Category525Renderer(App app, Avatar animalCtrl, GameState data, int color) {
		super(app, animalCtrl, data, color);
	}
}
