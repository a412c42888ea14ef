/*
 * Receives the opened connection once a Bluetooth connect succeeds and asks the lobby to join the
 * game over it. The join handler and the error handler both get this handler and the same
 * connection, so each can reach the tapped button through connectAction.
 */
package br.com.garbetia.baixarpouinfinito.game.multiplayer.connect;

import br.com.garbetia.baixarpouinfinito.cache.PageItem;
import br.com.garbetia.baixarpouinfinito.cache.PageListener;
import br.com.garbetia.baixarpouinfinito.game.lobby.MultiplayerLobby;

class BluetoothConnectedHandler implements PageListener{
	final BluetoothConnectAction connectAction;
	
	BluetoothConnectedHandler(BluetoothConnectAction connectAction){
		this.connectAction = connectAction;
	}

	@Override
	public void onPageLoaded(PageItem conn) {
		MultiplayerLobby.joinGame(conn, connectAction.button.game, new BluetoothJoinHandler(this, conn), new BluetoothConnectErrorHandler(this, conn));
	}
}
