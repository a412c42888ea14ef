/*
 * Applies a password the host typed to the lobby and zeroes nextUpdateTime so the next update
 * refreshes the connection icons; it always returns true.
 */
package br.com.garbetia.baixarpouinfinito.game.lobby;

import br.com.garbetia.baixarpouinfinito.graphics.callback.StringPredicate;

class PasswordPromptHandler implements StringPredicate {
    final MultiplayerLobby lobby;

    PasswordPromptHandler(MultiplayerLobby ctx) {
        this.lobby = ctx;
    }

    @Override
    public boolean test(String str) {
        this.lobby.setPassword(str);
        this.lobby.nextUpdateTime = 0.0d;
        return true;
    }
}
