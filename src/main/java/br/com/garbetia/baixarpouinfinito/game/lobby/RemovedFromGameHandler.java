/*
 * Handles message 323 on a client's connection, the message the host's kickPlayer sends. It shows
 * the removed-from-game message, closes the client's connection, and replaces the view's screen
 * with a new one from the game's info provider.
 */
package br.com.garbetia.baixarpouinfinito.game.lobby;

import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.multiplayer.stream.ResponseListener;
import br.com.garbetia.baixarpouinfinito.cache.PageItem;

import org.json.JSONObject;

class RemovedFromGameHandler implements ResponseListener {
    final MultiplayerLobby lobby;

    RemovedFromGameHandler(MultiplayerLobby ctx) {
        this.lobby = ctx;
    }

    @Override
    public void onResponse(PageItem data, JSONObject response) {
        this.lobby.app.showTitledDialog("", this.lobby.app.getString(R.string.removed_from_game));
        this.lobby.localPlayer.source.close();
        this.lobby.view.setScreen(this.lobby.game.infoProvider.createScreen(this.lobby.app, this.lobby.screen, this.lobby.view, this.lobby.game.screenDef, null));
    }
}
