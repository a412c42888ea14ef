package br.com.garbetia.baixarpouinfinito.client.animal.outfits.category506;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.c.b.a.bee.BeeOutfit;

/**
 * Category 506: the bee, yellow with black stripes when classic, black with yellow ones otherwise.
 */
public class Category506Renderer extends BeeOutfit {

	public Category506Renderer(App app, Avatar animalCtrl, GameState data, boolean classic) {
		super(app, animalCtrl, data, classic);
	}
}
