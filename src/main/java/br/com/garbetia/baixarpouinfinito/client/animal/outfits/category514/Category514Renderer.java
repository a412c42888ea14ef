/*
 * Ties category 514 to the Wings outfit and adds nothing: the constructor hands the app, avatar,
 * game state and colour straight to the Wings constructor.
 */
package br.com.garbetia.baixarpouinfinito.client.animal.outfits.category514;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.game.avatar.outfits.wings.Wings;

/**
 * Category 514: the penguin in a palette colour.
 */
public class Category514Renderer extends Wings {

	public Category514Renderer(App app, Avatar animalCtrl, GameState data, int color) {
		super(app, animalCtrl, data, color);
	}
}
