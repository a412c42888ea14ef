/*
 * Receives the connection once a connect to a Wi-Fi host succeeds and asks the lobby to join the
 * game over it. The join handler and the error handler both get this handler and the connection,
 * so each can reach the tapped button.
 */
package br.com.garbetia.baixarpouinfinito.game.multiplayer.connect;

import br.com.garbetia.baixarpouinfinito.cache.PageItem;
import br.com.garbetia.baixarpouinfinito.cache.PageListener;
import br.com.garbetia.baixarpouinfinito.game.lobby.MultiplayerLobby;

class WifiConnectedHandler implements PageListener{
	final WifiHostButton wifiButton;
	
	WifiConnectedHandler(WifiHostButton wifiButton){
		this.wifiButton = wifiButton;
	}

	@Override
	public void onPageLoaded(PageItem conn) {
		MultiplayerLobby.joinGame(conn, wifiButton.game, new WifiJoinHandler(this, conn), new WifiConnectErrorHandler(this, conn));
	}
}
