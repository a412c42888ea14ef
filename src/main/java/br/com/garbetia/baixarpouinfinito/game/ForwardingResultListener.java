/*
 * Wraps another AccountListener and passes each account result delivered to accept straight on to
 * it, while keeping the GameOverDialog that queued the request.
 */
package br.com.garbetia.baixarpouinfinito.game;

import br.com.garbetia.baixarpouinfinito.account.Account;
import br.com.garbetia.baixarpouinfinito.account.AccountListener;

class ForwardingResultListener implements AccountListener {
    final GameOverDialog owner;
    final AccountListener listener;
    ForwardingResultListener(GameOverDialog owner, AccountListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void accept(Account result) {
        listener.accept(result);
    }	
}
