/*
 * Receives the password chosen after the account page closes without one. It asks the session to
 * change it, passing an empty string as the old password. PasswordPromptDone then updates the
 * account and page.
 */
package br.com.garbetia.baixarpouinfinito.account.screen;

import br.com.garbetia.baixarpouinfinito.StringCallback;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;

class PasswordPrompt implements StringCallback {

    final ScrollList page;
    final AccountScreen screen;

    PasswordPrompt(AccountScreen screen, ScrollList page) {
        this.screen = screen;
        this.page = page;
    }

    @Override
    public void onText(String value) {
        screen.app.session.changePassword("", value, new PasswordPromptDone(this));
    }
}
