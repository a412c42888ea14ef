/*
 * Ties category 526 to SkeletonLayer unchanged: the constructor forwards the app, avatar, game
 * state and palette colour to it and adds no drawing of its own.
 */
package br.com.garbetia.baixarpouinfinito.client.animal.outfits.category526;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.outfit.skeleton.SkeletonLayer;

/**
 * Category 526: the skeleton with bones in a palette colour.
 */
public class Category526Renderer extends SkeletonLayer {

	public Category526Renderer(App app, Avatar animalCtrl, GameState data, int color) {
		super(app, animalCtrl, data, color);
	}
}
