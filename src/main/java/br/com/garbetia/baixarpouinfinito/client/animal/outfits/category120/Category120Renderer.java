package br.com.garbetia.baixarpouinfinito.client.animal.outfits.category120;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.c.b.a.bat.BatOutfit;

/**
 * Category 120: the bat. Offset 1 is the classic black bat, the others are palette colours.
 */
public class Category120Renderer extends BatOutfit {

	public Category120Renderer(App app, Avatar animalCtrl, GameState data, int color) {
		super(app, animalCtrl, data, color);
	}
}
