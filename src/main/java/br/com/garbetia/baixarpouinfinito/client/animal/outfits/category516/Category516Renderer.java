package br.com.garbetia.baixarpouinfinito.client.animal.outfits.category516;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.game.avatar.outfits.ears.Ears;

/**
 * Categories 516 and 610: the panda hood. color is an ARGB colour, not a palette index.
 */
public class Category516Renderer extends Ears {

	public Category516Renderer(App app, Avatar animalCtrl, GameState data, int color) {
		super(app, animalCtrl, data, color);
	}
}
