/*
 * Ties category 522 to BunnyOutfit unchanged: the constructor forwards the app, avatar, game state
 * and palette colour to it and draws nothing of its own.
 */
package br.com.garbetia.baixarpouinfinito.client.animal.outfits.category522;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.avatar.bunny.BunnyOutfit;

/**
 * Category 522: the bunny in a palette colour.
 */
public class Category522Renderer extends BunnyOutfit {

	public Category522Renderer(App app, Avatar animalCtrl, GameState data, int color) {
		super(app, animalCtrl, data, color);
	}
}
