/*
 * Binds category 513 to ElfOutfit without adding fields or overrides, so any use of the colour
 * happens in that base class.
 */
package br.com.garbetia.baixarpouinfinito.client.animal.outfits.category513;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.game.avatar.outfit.elf.ElfOutfit;

/**
 * Category 513: the elf in a palette colour.
 */
public class Category513Renderer extends ElfOutfit {

	/**
	 * The colour goes to the base unchanged, along with the avatar, game state and app.
	 */
	public Category513Renderer(App app, Avatar animalCtrl, GameState data, int color) {
		super(app, animalCtrl, data, color);
	}
}
