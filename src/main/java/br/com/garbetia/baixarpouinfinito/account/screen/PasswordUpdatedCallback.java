/*
 * Final step of the password change chain: shows message dialog 3, reaching the app through three
 * owner links back to the row.
 */
package br.com.garbetia.baixarpouinfinito.account.screen;

import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;

class PasswordUpdatedCallback implements Action {

    final PasswordUpdateCallback owner;

    PasswordUpdatedCallback(PasswordUpdateCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.owner.row.app.showMessageDialog(3, true);
    }
}
