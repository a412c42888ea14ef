package br.com.garbetia.baixarpouinfinito.client.animal.outfits.classic;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.outfit.suit.SuitLayer;

/**
 * Category 100: the suit. color is ARGB; collar, napkin and tie name their images.
 */
public class ClassicRenderer extends SuitLayer {

	public ClassicRenderer(App app, Avatar animalCtrl, GameState data, int color, String collar, String napkin, String tie, boolean simpleTie) {
		super(app, animalCtrl, data, color, collar, napkin, tie, simpleTie);
	}
}
