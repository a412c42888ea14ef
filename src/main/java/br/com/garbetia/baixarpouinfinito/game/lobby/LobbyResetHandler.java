/*
 * Handles message 321 on a joined player's connection by passing the connection to its current
 * listener. attachPlayerHandlers sets that listener to a PlayerLeaveHandler, so the sender is
 * treated as leaving.
 */
package br.com.garbetia.baixarpouinfinito.game.lobby;

import br.com.garbetia.baixarpouinfinito.multiplayer.stream.ResponseListener;
import br.com.garbetia.baixarpouinfinito.cache.PageItem;

import org.json.JSONObject;

class LobbyResetHandler implements ResponseListener {
    final MultiplayerLobby lobby;

    LobbyResetHandler(MultiplayerLobby ctx) {
        this.lobby = ctx;
    }

    @Override
    public void onResponse(PageItem response, JSONObject other) {
        if (response.source.listener != null) {
            response.source.listener.onPageLoaded(response);
        }
    }
}
