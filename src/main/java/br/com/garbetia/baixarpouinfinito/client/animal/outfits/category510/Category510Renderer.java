/*
 * Binds category 510 to the same BeeOutfit base as category 506, with an identical constructor and
 * no overrides.
 */
package br.com.garbetia.baixarpouinfinito.client.animal.outfits.category510;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.c.b.a.bee.BeeOutfit;

/**
 * Category 510: the bumblebee, drawn like the bee.
 */
public class Category510Renderer extends BeeOutfit {

	/**
	 * Passes the classic flag and the other arguments to the base unchanged, just as category 506
	 * does.
	 */
	public Category510Renderer(App app, Avatar animalCtrl, GameState data, boolean classic) {
		super(app, animalCtrl, data, classic);
	}
}
