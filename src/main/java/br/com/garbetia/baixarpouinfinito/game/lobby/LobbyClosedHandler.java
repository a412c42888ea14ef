package br.com.garbetia.baixarpouinfinito.game.lobby;

import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.cache.PageItem;
import br.com.garbetia.baixarpouinfinito.cache.PageListener;

/**
 * Client side: the connection to the host is gone. The player is told and taken back to the
 * game's screen.
 */
class LobbyClosedHandler implements PageListener {
    final MultiplayerLobby lobby;

    LobbyClosedHandler(MultiplayerLobby ctx) {
        this.lobby = ctx;
    }

    @Override
    public void onPageLoaded(PageItem host) {
        if (!lobby.gameStarted) {
            lobby.app.showTitledDialog("", lobby.app.getString(R.string.connection_lost));
            lobby.view.setScreen(lobby.game.infoProvider.createController(lobby.app, lobby.screen, lobby.view, lobby.game.screenDef, null));
        }
    }
}
