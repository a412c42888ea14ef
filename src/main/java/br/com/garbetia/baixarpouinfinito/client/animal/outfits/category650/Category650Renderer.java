package br.com.garbetia.baixarpouinfinito.client.animal.outfits.category650;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.avatar.cat.CatOutfit;

/**
 * Category 650: the cat. The colours are ARGB and name picks the ear and tail images.
 */
public class Category650Renderer extends CatOutfit {

	public Category650Renderer(App app, Avatar animalCtrl, GameState data, int fillColor, int strokeColor, String name) {
		super(app, animalCtrl, data, fillColor, strokeColor, name);
	}
}
