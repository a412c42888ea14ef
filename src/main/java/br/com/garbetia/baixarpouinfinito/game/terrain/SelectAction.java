/*
 * Callback that TerrainButton hands to ConfirmBuyDialog; running it makes that button's terrain
 * the selected one and closes the screen.
 */
package br.com.garbetia.baixarpouinfinito.game.terrain;

import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;

class SelectAction implements Action {
    final TerrainButton owner;

    SelectAction(TerrainButton owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.chooseTerrain();
    }
}
