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
        // Label and account are updated together, so the next dialog shows the new name. After a
        // retry the name saved is the one entered last, which the session has just stored.
        owner.row.nicknameValue.setText(owner.row.app.nickname);
        owner.row.account.name = owner.row.app.nickname;
    }
}
