/*
 * Once the first password is set, flags the account as having one and inserts a PasswordRow. This
 * makes the open page match what createItems would now build.
 */
package br.com.garbetia.baixarpouinfinito.account.screen;

import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;

class PasswordPromptDone implements Action {

    final PasswordPrompt owner;

    PasswordPromptDone(PasswordPrompt owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.screen.account.hasPassword = true;
        // placed after the nickname and email rows
        owner.screen.addAt(new PasswordRow(owner.page, owner.screen.account), 2);
    }
}
