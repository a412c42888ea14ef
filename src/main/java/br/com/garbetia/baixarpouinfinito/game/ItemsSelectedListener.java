/*
 * Receives the loaded match entries and opens a match screen for the game over the dialog, which
 * ends the multiplayer path that starts at the play button.
 */
package br.com.garbetia.baixarpouinfinito.game;

import br.com.garbetia.baixarpouinfinito.game.match.MatchCallback;
import br.com.garbetia.baixarpouinfinito.game.match.MatchEntry;
import br.com.garbetia.baixarpouinfinito.game.match.MatchScreen;

import java.util.ArrayList;

class ItemsSelectedListener implements MatchCallback {
    final ModeSelectListener parent;
    ItemsSelectedListener(ModeSelectListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(ArrayList<MatchEntry> cards,
    int turn, int product, int bid) {
        // Only the cards are used. turn, product and bid are ignored, and the screen's parent is
        // the dialog held by ModeSelectListener.
        parent.owner.view.setScreen(new MatchScreen(
            parent.owner.app, parent.owner.screen,
            parent.owner.view, parent.dialog,
            parent.owner.game, cards));
    }
}
