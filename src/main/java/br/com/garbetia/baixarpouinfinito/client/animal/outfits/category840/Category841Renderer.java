package br.com.garbetia.baixarpouinfinito.client.animal.outfits.category840;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.game.avatar.outfit.jersey.StripesItem;

/**
 * Categories 841 and 842: the striped shirt, with palette colours and a number (0 for none).
 */
public class Category841Renderer extends StripesItem {

	public Category841Renderer(App app, Avatar animalCtrl, GameState data, int shirtColor, int stripeColor, int number) {
		super(app, animalCtrl, data, shirtColor, stripeColor, number);
	}
}
