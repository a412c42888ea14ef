/*
 * Callback that TerrainButton hands to LockedDialog; running it makes that button recompute its
 * status icon and text.
 */
package br.com.garbetia.baixarpouinfinito.game.terrain;

import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;

class RefreshAction implements Action {
    final TerrainButton owner;

    RefreshAction(TerrainButton owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.updateLabels();
    }
}
