package br.com.garbetia.baixarpouinfinito.game.lobby;

import br.com.garbetia.baixarpouinfinito.cache.PageItem;
import br.com.garbetia.baixarpouinfinito.multiplayer.stream.ResponseListener;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

import org.json.JSONObject;

/**
 * Client side: the host reports that the player with index "pI" left the lobby.
 */
class ClientPlayerLeftHandler implements ResponseListener {
    final MultiplayerLobby lobby;

    ClientPlayerLeftHandler(MultiplayerLobby ctx) {
        this.lobby = ctx;
    }

    @Override
    public void onResponse(PageItem host, JSONObject data) {
        lobby.removePlayer(data.optInt("pI"));
        lobby.app.musicPlayer.play(SoundIds.LEAVE);
    }
}
