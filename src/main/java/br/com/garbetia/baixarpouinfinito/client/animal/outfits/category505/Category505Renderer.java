/*
 * Binds category 505 to SnowPouLayer, adding no fields or overrides of its own.
 */
package br.com.garbetia.baixarpouinfinito.client.animal.outfits.category505;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.outfit.snowpou.SnowPouLayer;

/**
 * Category 505: the snowman.
 */
public class Category505Renderer extends SnowPouLayer {

	/**
	 * Takes no colour argument; the three arguments pass unchanged to the base constructor.
	 */
	public Category505Renderer(App app, Avatar animalCtrl, GameState data) {
		super(app, animalCtrl, data);
	}
}
