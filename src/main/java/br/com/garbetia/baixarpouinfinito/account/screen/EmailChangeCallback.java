/*
 * Sends the email typed in the change dialog to the session, with an EmailSavedCallback that
 * writes the result back into this row.
 */
package br.com.garbetia.baixarpouinfinito.account.screen;

import br.com.garbetia.baixarpouinfinito.StringCallback;

class EmailChangeCallback implements StringCallback {

    final EmailRow row;

    EmailChangeCallback(EmailRow row) {
        this.row = row;
    }

    @Override
    public void onText(String value) {
        row.app.session.changeEmail(value, new EmailSavedCallback(this));
    }
}
