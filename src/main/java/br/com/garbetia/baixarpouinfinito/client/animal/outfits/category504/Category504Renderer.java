/*
 * Binds category 504 to FrankenpouItem without adding fields or overrides, so drawing is left
 * entirely to that base class.
 */
package br.com.garbetia.baixarpouinfinito.client.animal.outfits.category504;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.game.avatar.outfit.frankenpou.FrankenpouItem;

/**
 * Category 504: the monster with bolts and stitches.
 */
public class Category504Renderer extends FrankenpouItem {

	/**
	 * Takes no colour, unlike the palette categories; the three arguments go straight to the base.
	 */
	public Category504Renderer(App app, Avatar animalCtrl, GameState data) {
		super(app, animalCtrl, data);
	}
}
