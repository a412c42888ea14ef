/*
 * Completion action for the save sync: it posts the saved text as a message and puts the same text
 * on the save button. SaveRow had disabled that button and shown the saving text while the sync
 * ran.
 */
package br.com.garbetia.baixarpouinfinito.account.screen;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;

class SaveDoneCallback implements Action {

    final SaveRow screen;

    SaveDoneCallback(SaveRow screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.app.sendTextMessage(App.getStringById(R.string.saved));
        screen.saveButton.setText(App.getStringById(R.string.saved));
    }
}
