package br.com.garbetia.baixarpouinfinito.client.animal.outfits.layered;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.game.avatar.outfit.dress.DressOutfit;

/**
 * Categories 201 to 208 and 230: the dress in a palette colour. At most one of the last four is a
 * palette colour for its extra layer; the others are 0.
 */
public class LayeredRenderer extends DressOutfit {

	public LayeredRenderer(App app, Avatar animalCtrl, GameState data, boolean shiny, int color, int inFront, int onTop, int behind, int onSide) {
		super(app, animalCtrl, data, shiny, color, inFront, onTop, behind, onSide);
	}
}
