/*
 * Ties category 674 to CatOutfit with no change, forwarding the fill and stroke colours and the
 * name string, with the app, avatar and game state, straight to the CatOutfit constructor.
 */
package br.com.garbetia.baixarpouinfinito.client.animal.outfits.category670;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.avatar.cat.CatOutfit;

/**
 * Category 674: the wildcat, drawn like the cat.
 */
public class Category674Renderer extends CatOutfit {

	public Category674Renderer(App app, Avatar animalCtrl, GameState data, int fillColor, int strokeColor, String name) {
		super(app, animalCtrl, data, fillColor, strokeColor, name);
	}
}
