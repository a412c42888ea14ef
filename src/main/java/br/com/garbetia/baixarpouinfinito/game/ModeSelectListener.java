/*
 * Once an account is available, asks the session to load matches for the owning dialog's game and
 * hands the result to an ItemsSelectedListener.
 */
package br.com.garbetia.baixarpouinfinito.game;

import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.account.Account;
import br.com.garbetia.baixarpouinfinito.account.AccountListener;

class ModeSelectListener implements AccountListener {
    final GameOverDialog owner;
    final Dialog2 dialog;
    ModeSelectListener(GameOverDialog owner, Dialog2 dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void accept(Account result) {
        // The ItemsSelectedListener keeps this object so it can reach the owner and dialog when
        // the matches arrive.
        owner.app.session.loadMatches(owner.game, 1,
        new ItemsSelectedListener(this));
    }
}
