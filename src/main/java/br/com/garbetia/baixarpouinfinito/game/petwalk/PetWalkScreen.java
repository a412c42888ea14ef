/*
 * A sprite built with a null argument that initializes itself and exposes a public integer
 * counter.
 */
package br.com.garbetia.baixarpouinfinito.game.petwalk;

import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;

public class PetWalkScreen extends Sprite {
    public int counter;

    public PetWalkScreen() {
        super(null);
        initialize();
    }
}
