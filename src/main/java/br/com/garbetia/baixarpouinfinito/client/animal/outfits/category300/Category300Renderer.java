/*
 * Binds category 300 to GhostItem without adding fields or overrides, so everything it draws comes
 * from that base class.
 */
package br.com.garbetia.baixarpouinfinito.client.animal.outfits.category300;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.game.avatar.outfit.ghost.GhostItem;

/**
 * Category 300: the ghost in a palette colour.
 */
public class Category300Renderer extends GhostItem {

	/**
	 * Passes all four arguments, colour included, through to the base unchanged.
	 */
	public Category300Renderer(App app, Avatar animalCtrl, GameState data, int color) {
		super(app, animalCtrl, data, color);
	}
}
