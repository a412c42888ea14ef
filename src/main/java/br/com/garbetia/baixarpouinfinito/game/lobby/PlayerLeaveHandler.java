/*
 * Runs for a joined player's connection through the listener set by attachPlayerHandlers, or when
 * LobbyResetHandler receives 321. It sends 322 with the player's "pI" index to every other listed
 * player, then removes the player from the lobby and closes its connection.
 */
package br.com.garbetia.baixarpouinfinito.game.lobby;

import br.com.garbetia.baixarpouinfinito.cache.PageItem;
import br.com.garbetia.baixarpouinfinito.cache.PageListener;

import java.util.Iterator;

import org.json.JSONObject;

class PlayerLeaveHandler implements PageListener {
    final MultiplayerLobby lobby;

    PlayerLeaveHandler(MultiplayerLobby ctx) {
        this.lobby = ctx;
    }

    @Override
    public void onPageLoaded(PageItem page) {
        try {
            synchronized (this.lobby.players) {
                String json = new JSONObject().put("pI", page.index).toString();
                Iterator it = this.lobby.players.iterator();
                while (it.hasNext()) {
                    PageItem other = (PageItem) it.next();
                    if (page != other) {
                        other.source.send(322, json);
                    }
                }
            }
        } catch (Exception e) {
        }
        this.lobby.removePlayer(page.index);
        page.source.close();
    }
}
