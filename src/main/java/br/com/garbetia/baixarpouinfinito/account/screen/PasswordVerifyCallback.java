/*
 * Receives the password from the session's verify step and opens the new-password dialog, carrying
 * that password into PasswordUpdateCallback as the old one.
 */
package br.com.garbetia.baixarpouinfinito.account.screen;

import br.com.garbetia.baixarpouinfinito.graphics.callback.StringConsumer;

class PasswordVerifyCallback implements StringConsumer {

    final PasswordChangeCallback owner;

    PasswordVerifyCallback(PasswordChangeCallback owner) {
        this.owner = owner;
    }

    @Override
    public void accept(String password) {
        owner.row.app.showNewPasswordDialog(new PasswordUpdateCallback(this, password));
    }
}
