/*
 * Runs after the scores have loaded and opens a scores screen for the game, with the dialog held
 * by ScoresListener as its parent.
 */
package br.com.garbetia.baixarpouinfinito.game;

import br.com.garbetia.baixarpouinfinito.game.scores.ScoresScreen;
import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;

/**
 * Reads everything through its ScoresListener, so it can only be built from one.
 */
class ScoresAction implements Action {
    final ScoresListener parent;
    ScoresAction(ScoresListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.owner.view.setScreen(new ScoresScreen(
            parent.owner.app, parent.owner.screen,
            parent.owner.view, parent.dialog,
            parent.owner.game));
    }
}
