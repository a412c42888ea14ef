/*
 * Answers a request only when its "gI" equals this game's id, replying with the lobby title text
 * as "n". A different id or a failure to build the reply returns null. MultiplayerLobby.dismiss
 * passes it to startUdpListener for an open game on the host.
 */
package br.com.garbetia.baixarpouinfinito.game.lobby;

import br.com.garbetia.baixarpouinfinito.network.RequestHandler;

import org.json.JSONObject;

class PlayerInfoHandler implements RequestHandler {
    final MultiplayerLobby lobby;

    PlayerInfoHandler(MultiplayerLobby ctx) {
        this.lobby = ctx;
    }

    @Override
    public JSONObject handle(JSONObject request) {
        if (request.optInt("gI") == this.lobby.game.infoProvider.getGameId()) {
            try {
                JSONObject response = new JSONObject();
                response.put("n", this.lobby.title.text);
                return response;
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }
}
