package br.com.garbetia.baixarpouinfinito.client.animal.outfits.category527;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.outfit.superhero.SuperheroLayer;

/**
 * Category 527: the superhero, with palette colours for the suit and its pattern and a chest
 * letter (1 to 26).
 */
public class Category527Renderer extends SuperheroLayer {

	public Category527Renderer(App app, Avatar animalCtrl, GameState data, int bodyColor, int patternColor, int letter) {
		super(app, animalCtrl, data, bodyColor, patternColor, letter);
	}
}
