package br.com.garbetia.baixarpouinfinito.game.lobby;

import br.com.garbetia.baixarpouinfinito.cache.PageItem;
import br.com.garbetia.baixarpouinfinito.game.GameView;
import br.com.garbetia.baixarpouinfinito.multiplayer.stream.ResponseListener;

import org.json.JSONObject;

/**
 * Client side: the host started the game and sent its initial state, so the game view takes over
 * from the lobby.
 */
class GameStartHandler implements ResponseListener {
    final MultiplayerLobby lobby;

    GameStartHandler(MultiplayerLobby ctx) {
        this.lobby = ctx;
    }

    @Override
    public void onResponse(PageItem host, JSONObject data) {
        if (lobby.view instanceof GameView) {
            lobby.gameStarted = true;
            // From here on a lost connection is the game's business, not the lobby's.
            host.source.listener = null;
            ((GameView) lobby.view).resumeMultiplayer(lobby.game, lobby.localPlayer, lobby.players, data);
        }
    }
}
