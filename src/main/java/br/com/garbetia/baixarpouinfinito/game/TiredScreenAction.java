/*
 * Callback that runs the tired screen's goBack; it is handed to the app when the section changes
 * outside a room.
 */
package br.com.garbetia.baixarpouinfinito.game;

import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;

class TiredScreenAction implements Action {
    TiredScreenAction(TiredScreen tiredScreen) {
        this.tiredScreen = tiredScreen;
    }

    final TiredScreen tiredScreen;

    @Override
    public void run() {
        this.tiredScreen.goBack();
    }
}
