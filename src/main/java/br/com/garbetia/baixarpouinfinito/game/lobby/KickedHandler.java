package br.com.garbetia.baixarpouinfinito.game.lobby;

import br.com.garbetia.baixarpouinfinito.cache.PageItem;
import br.com.garbetia.baixarpouinfinito.multiplayer.stream.ResponseListener;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

import org.json.JSONObject;

/**
 * Client side: the host removed the player with index "pI" from the lobby. The removed player
 * itself is told by RemovedFromGameHandler instead.
 */
class KickedHandler implements ResponseListener {
    final MultiplayerLobby lobby;

    KickedHandler(MultiplayerLobby ctx) {
        this.lobby = ctx;
    }

    @Override
    public void onResponse(PageItem host, JSONObject data) {
        lobby.removePlayer(data.optInt("pI"));
        lobby.app.musicPlayer.play(SoundIds.LEAVE);
    }
}
