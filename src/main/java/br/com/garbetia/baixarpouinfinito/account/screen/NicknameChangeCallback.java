/*
 * Sends the typed nickname to the session and hands the same text to NicknameSavedCallback, which
 * updates the row when run.
 */
package br.com.garbetia.baixarpouinfinito.account.screen;

import br.com.garbetia.baixarpouinfinito.StringCallback;

class NicknameChangeCallback implements StringCallback {

    final NicknameRow row;

    NicknameChangeCallback(NicknameRow row) {
        this.row = row;
    }

    @Override
    public void onText(String value) {
        row.app.session.changeNickname(value, new NicknameSavedCallback(this, value));
    }
}
