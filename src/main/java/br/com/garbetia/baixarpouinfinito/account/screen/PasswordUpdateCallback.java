/*
 * Keeps the verified old password in value; when the new password is typed, both go to the
 * session. this.value, the old password, is kept apart from the parameter, the new one.
 */
package br.com.garbetia.baixarpouinfinito.account.screen;

import br.com.garbetia.baixarpouinfinito.StringCallback;

class PasswordUpdateCallback implements StringCallback {

    final PasswordVerifyCallback owner;
    final String value;

    PasswordUpdateCallback(PasswordVerifyCallback owner, String value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void onText(String value) {
        owner.owner.row.app.session.changePassword(this.value, value, new PasswordUpdatedCallback(this));
    }
}
