package br.com.garbetia.baixarpouinfinito.client.animal.outfits.category660;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.c.b.a.tiger.TigerOutfit;

/**
 * Category 660: the tiger; colorName picks the stripe, ear and tail images.
 */
public class Category660Renderer extends TigerOutfit {

	public Category660Renderer(App app, Avatar animalCtrl, GameState data, String colorName) {
		super(app, animalCtrl, data, colorName);
	}
}
