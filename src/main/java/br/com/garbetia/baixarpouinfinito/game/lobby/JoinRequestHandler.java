/*
 * Checks a join request that arrives as message 311 on a connection registered through
 * MultiplayerLobby.waitForJoinRequest, answers with message 312, and on acceptance wires the
 * sender into the lobby. The checks run in a fixed order, and the first one that fails puts a
 * single flag key in the reply. Only a reply with "ok" carries the game name, the local player's
 * info and bonus count, and the other players. After an accepted reply is sent, the sender's
 * connection gets the lobby handlers and its "pD" data is loaded. Message 313 with its index,
 * title and info then goes to every other listed player, and the sender is added through
 * MultiplayerLobby.addPlayer.
 */
package br.com.garbetia.baixarpouinfinito.game.lobby;

import android.os.SystemClock;

import br.com.garbetia.baixarpouinfinito.game.participant.PlayerState;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.multiplayer.stream.ResponseListener;
import br.com.garbetia.baixarpouinfinito.cache.PageItem;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

class JoinRequestHandler implements ResponseListener {
    final MultiplayerLobby lobby;

    JoinRequestHandler(MultiplayerLobby ctx) {
        this.lobby = ctx;
    }

    @Override
    public void onResponse(PageItem data, JSONObject request) {
        // Stays true only when every check passes; it decides whether the connection is joined
        // after the reply is written.
        boolean ok = true;
        try {
            JSONObject response = new JSONObject();
            if (request.optInt("gI") != this.lobby.game.infoProvider.getGameId()) {
                ok = false;
                response.put("wG", true);
            } else if (request.optInt("gV") != this.lobby.game.getLevel()) {
                ok = false;
                response.put("dGV", true);
            } else if (!data.hasSize(request.optJSONObject("pD"))) {
                ok = false;
                response.put("bPD", true);
            } else if (this.lobby.gameStarted) {
                ok = false;
                response.put("gS", true);
            } else if (!this.lobby.game.subtitle.equals("") && !request.optString("p").equals(Utils.md5Hex(this.lobby.game.subtitle))) {
                ok = false;
                response.put("wP", true);
            } else if (this.lobby.players.size() + 1 >= this.lobby.game.getMaxPlayers()) {
                ok = false;
                response.put("gF", true);
            } else {
                response.put("ok", true);
                response.put("gT", this.lobby.game.gameName);
                response.put("mD", this.lobby.localPlayer.getInfo());
                response.put("mNW", this.lobby.localPlayer.bonuses.getCount());
                JSONArray others = new JSONArray();
                // The list is locked because lobby methods and other handlers add and remove
                // entries. Any entry with the sender's index is skipped, so the sender is not
                // listed to itself.
                synchronized (this.lobby.players) {
                    Iterator it = this.lobby.players.iterator();
                    while (it.hasNext()) {
                        PlayerState other = (PlayerState) it.next();
                        if (other.index != data.index) {
                            JSONObject otherJson = new JSONObject();
                            otherJson.put("i", other.index);
                            otherJson.put("n", other.title);
                            otherJson.put("d", other.getInfo());
                            otherJson.put("nW", other.bonuses.getCount());
                            others.put(otherJson);
                        }
                    }
                }
                response.put("oS", others);
            }
            // The reply is sent whatever the outcome; the lobby state below changes only after an
            // accepted reply has been sent.
            data.source.send(312, response.toString());
            if (ok) {
                // Moves the connection from join handling to the lobby's leave listener and its
                // 321 handler.
                this.lobby.attachPlayerHandlers(data);
                data.loadInfo(request.optJSONObject("pD"));
                try {
                    JSONObject notification = new JSONObject();
                    notification.put("i", data.index);
                    notification.put("n", data.title);
                    notification.put("d", data.getInfo());
                    String notice = notification.toString();
                    synchronized (this.lobby.players) {
                        Iterator it2 = this.lobby.players.iterator();
                        while (it2.hasNext()) {
                            PageItem other2 = (PageItem) it2.next();
                            if (other2 != data) {
                                other2.source.send(313, notice);
                            }
                        }
                    }
                } catch (Exception e) {
                }
                // Touches in the lobby are ignored for 1500 ms after a join, on the same
                // elapsedRealtime clock that onTouch checks.
                this.lobby.blockInputUntil = SystemClock.elapsedRealtime() + 1500;
                // addPlayer first removes any entry with the same index, so a repeated join does
                // not leave a duplicate.
                this.lobby.addPlayer((PlayerState) data);
            }
        } catch (Exception e2) {
        }
    }
}
