/*
 * Ties category 523 to ChickOutfit unchanged: the constructor forwards the app, avatar, game state
 * and palette colour to it and draws nothing of its own.
 */
package br.com.garbetia.baixarpouinfinito.client.animal.outfits.category523;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.avatar.chick.ChickOutfit;

/**
 * Category 523: the chick in a palette colour.
 */
public class Category523Renderer extends ChickOutfit {

	public Category523Renderer(App app, Avatar animalCtrl, GameState data, int color) {
		super(app, animalCtrl, data, color);
	}
}
