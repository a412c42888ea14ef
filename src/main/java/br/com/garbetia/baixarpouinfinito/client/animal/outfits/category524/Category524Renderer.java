package br.com.garbetia.baixarpouinfinito.client.animal.outfits.category524;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.game.avatar.outfit.egg.EggOutfit;

/**
 * Category 524: the egg shell, with palette colours for the shell, its border and its marks.
 */
public class Category524Renderer extends EggOutfit {

	public Category524Renderer(App app, Avatar animalCtrl, GameState data, int shellColor, int borderColor, int markColor) {
		super(app, animalCtrl, data, shellColor, borderColor, markColor);
	}
}
