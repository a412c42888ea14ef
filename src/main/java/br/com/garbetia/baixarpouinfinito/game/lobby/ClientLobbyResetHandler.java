package br.com.garbetia.baixarpouinfinito.game.lobby;

import br.com.garbetia.baixarpouinfinito.cache.PageItem;
import br.com.garbetia.baixarpouinfinito.cache.PageListener;
import br.com.garbetia.baixarpouinfinito.multiplayer.stream.ResponseListener;

import org.json.JSONObject;

/**
 * Client side: the host left or closed the lobby. The connection is closed and the lobby is left
 * as on a lost connection.
 */
class ClientLobbyResetHandler implements ResponseListener {
    final MultiplayerLobby lobby;

    ClientLobbyResetHandler(MultiplayerLobby ctx) {
        this.lobby = ctx;
    }

    @Override
    public void onResponse(PageItem host, JSONObject data) {
        // The listener is taken off first, so closing the connection does not report it twice.
        PageListener closed = host.source.listener;
        host.source.listener = null;
        host.source.close();
        if (closed != null) {
            closed.onPageLoaded(host);
        }
    }
}
