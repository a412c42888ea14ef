/*
 * Ties category 528 to LadybugOutfit unchanged: the constructor forwards the app, avatar, game
 * state and palette colour to it and adds no drawing of its own.
 */
package br.com.garbetia.baixarpouinfinito.client.animal.outfits.category528;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.c.b.a.ladybug.LadybugOutfit;

/**
 * Category 528: the ladybug with dots in a palette colour.
 */
public class Category528Renderer extends LadybugOutfit {

	public Category528Renderer(App app, Avatar animalCtrl, GameState data, int color) {
		super(app, animalCtrl, data, color);
	}
}
