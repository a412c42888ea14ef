/*
 * Asks the session to verify the password typed in the change dialog; PasswordVerifyCallback then
 * asks for the new one.
 */
package br.com.garbetia.baixarpouinfinito.account.screen;

import br.com.garbetia.baixarpouinfinito.StringCallback;

class PasswordChangeCallback implements StringCallback {

    final PasswordRow row;

    PasswordChangeCallback(PasswordRow row) {
        this.row = row;
    }

    @Override
    public void onText(String value) {
        row.app.session.verifyPassword(value, new PasswordVerifyCallback(this));
    }
}
