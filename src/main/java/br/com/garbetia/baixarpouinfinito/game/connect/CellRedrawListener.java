/*
 * Callback passed to the board's CoinAnimation that re-applies each colored cell's current frame
 * through setFrame, skipping uncolored cells whose frame is -1.
 */
package br.com.garbetia.baixarpouinfinito.game.connect;

import br.com.garbetia.baixarpouinfinito.game.PlayerSprite;
import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;

class CellRedrawListener implements Action {

    final ConnectView view;

    CellRedrawListener(ConnectView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // Reads the view's cell fields directly, so it covers whichever board buildBoard created
        // most recently.
        for (int i = 0; i < view.cellCount; i++) {
            PlayerSprite cell = view.cells[i];
            if (cell.frame > -1) {
                cell.setFrame(cell.frame);
            }
        }
    }
}
