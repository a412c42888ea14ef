/*
 * Ties category 580 to SwimshortsOutfit unchanged: the constructor forwards the app, avatar, game
 * state and palette colour to it and adds no drawing of its own.
 */
package br.com.garbetia.baixarpouinfinito.client.animal.outfits.category580;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.c.b.a.swimshorts.SwimshortsOutfit;

/**
 * Category 580: the swimshorts in a palette colour.
 */
public class Category580Renderer extends SwimshortsOutfit {

	public Category580Renderer(App app, Avatar animalCtrl, GameState data, int color) {
		super(app, animalCtrl, data, color);
	}
}
