/*
 * Once an account is available, asks the session to load scores and passes a ScoresAction to run
 * when they are ready.
 */
package br.com.garbetia.baixarpouinfinito.game;

import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.account.Account;
import br.com.garbetia.baixarpouinfinito.account.AccountListener;

class ScoresListener implements AccountListener {
    final GameOverDialog owner;
    final Dialog2 dialog;
    ScoresListener(GameOverDialog owner, Dialog2 dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void accept(Account result) {
        // The ScoresAction gets this listener so it can reach the owner and dialog later.
        owner.app.session.loadScores(new ScoresAction(this));
    }
}
