package br.com.garbetia.baixarpouinfinito.client.animal.outfits.category670;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.c.b.a.tiger.TigerOutfit;

/**
 * Category 677: the zebra, drawn like the tiger with black or white stripes.
 */
public class Category677Renderer extends TigerOutfit {

	public Category677Renderer(App app, Avatar animalCtrl, GameState data, String colorName) {
		super(app, animalCtrl, data, colorName);
	}
}
