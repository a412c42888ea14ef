package br.com.garbetia.baixarpouinfinito.account.screen;

import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;

/**
 * Applies the nickname after the session confirms the change.
 */
class NicknameSavedCallback implements Action {

    final NicknameChangeCallback owner;
    final String value;

    NicknameSavedCallback(NicknameChangeCallback owner, String value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void run() {
        // Label and account are updated together, so the next dialog shows the new name.
        owner.row.nicknameValue.setText(value);
        owner.row.account.name = value;
    }
}
