package br.com.garbetia.baixarpouinfinito.client.animal.outfits.category800;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.c.b.a.mummy.MummyOutfit;

/**
 * Category 801: the mummy with patches and ribbon in a palette colour.
 */
public class Category801Renderer extends MummyOutfit {

	public Category801Renderer(App app, Avatar animalCtrl, GameState data, int color) {
		super(app, animalCtrl, data, color);
	}
}
