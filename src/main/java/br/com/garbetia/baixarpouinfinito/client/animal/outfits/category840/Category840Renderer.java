package br.com.garbetia.baixarpouinfinito.client.animal.outfits.category840;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.game.avatar.outfit.jersey.JerseyItem;

/**
 * Category 840: the jersey, with palette colours for the shirt and collar and a number (0 for
 * none).
 */
public class Category840Renderer extends JerseyItem {

	public Category840Renderer(App app, Avatar animalCtrl, GameState data, int shirtColor, int collarColor, int number) {
		super(app, animalCtrl, data, shirtColor, collarColor, number);
	}
}
