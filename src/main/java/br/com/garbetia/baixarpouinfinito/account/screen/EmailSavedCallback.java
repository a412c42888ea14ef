/*
 * Writes the saved email into both the visible label and the shared Account, so the next change
 * dialog opens with the new address.
 */
package br.com.garbetia.baixarpouinfinito.account.screen;

import br.com.garbetia.baixarpouinfinito.graphics.callback.StringConsumer;

class EmailSavedCallback implements StringConsumer {

    final EmailChangeCallback owner;

    EmailSavedCallback(EmailChangeCallback owner) {
        this.owner = owner;
    }

    @Override
    public void accept(String email) {
        owner.row.emailValue.setText(email);
        owner.row.account.email = email;
    }
}
