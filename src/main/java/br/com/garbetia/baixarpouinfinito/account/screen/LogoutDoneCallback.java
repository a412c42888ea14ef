/*
 * Completion action for the logout sync; it calls the app's syncState, reached through the confirm
 * callback's row.
 */
package br.com.garbetia.baixarpouinfinito.account.screen;

import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;

class LogoutDoneCallback implements Action {

    final LogoutConfirmCallback owner;

    LogoutDoneCallback(LogoutConfirmCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.screen.app.syncState();
    }
}
