/*
 * Ties category 560 to MilitaryOutfit unchanged: the constructor forwards the app, avatar, game
 * state and palette colour to it and adds no drawing of its own.
 */
package br.com.garbetia.baixarpouinfinito.client.animal.outfits.category560;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.c.b.a.military.MilitaryOutfit;

/**
 * Category 560: the military shirt in a palette colour.
 */
public class Category560Renderer extends MilitaryOutfit {

	public Category560Renderer(App app, Avatar animalCtrl, GameState data, int color) {
		super(app, animalCtrl, data, color);
	}
}
