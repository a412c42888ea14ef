package br.com.garbetia.baixarpouinfinito.game.lobby;

import br.com.garbetia.baixarpouinfinito.cache.PageItem;
import br.com.garbetia.baixarpouinfinito.game.participant.PlayerState;
import br.com.garbetia.baixarpouinfinito.multiplayer.stream.ResponseListener;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

import org.json.JSONObject;

/**
 * Client side: the host reports a new player ("i" index, "n" name, "d" avatar data), who gets a
 * slot in the lobby.
 */
class PlayerJoinedHandler implements ResponseListener {
    final MultiplayerLobby lobby;

    PlayerJoinedHandler(MultiplayerLobby ctx) {
        this.lobby = ctx;
    }

    @Override
    public void onResponse(PageItem host, JSONObject data) {
        // Other players are known only through the host, so they get no connection of their own.
        PlayerState player = (PlayerState) lobby.game.createConnection(data.optInt("i"), data.optString("n"), data.optJSONObject("d"), false);
        lobby.addPlayer(player);
        lobby.app.musicPlayer.play(SoundIds.JOIN);
    }
}
