/*
 * Runs when the host answers a Bluetooth join with its name and player list. It hides the loading
 * dialog, stores the host name as the game name and appends the local player to the list. It then
 * replaces the current screen with a MultiplayerLobby built from the tapped button's app, screen,
 * view, parent and game, the connection, and that list.
 */
package br.com.garbetia.baixarpouinfinito.game.multiplayer.connect;

import java.util.ArrayList;

import br.com.garbetia.baixarpouinfinito.cache.PageItem;
import br.com.garbetia.baixarpouinfinito.game.lobby.MultiplayerLobby;
import br.com.garbetia.baixarpouinfinito.game.participant.GameListListener;
import br.com.garbetia.baixarpouinfinito.game.participant.PlayerState;
import br.com.garbetia.baixarpouinfinito.session.ConnectionFactory;

class BluetoothJoinHandler implements GameListListener{
	final BluetoothConnectedHandler connectedHandler;
	final PageItem connection;
	
	BluetoothJoinHandler(BluetoothConnectedHandler connectedHandler, PageItem connection){
		this.connectedHandler = connectedHandler;
		this.connection = connection;
	}

	@Override
	public void onGamesListed(String hostName, ArrayList<PlayerState> users) {
		connectedHandler.connectAction.button.app.setLoadingDialog(false);
		
		// The host name is written onto the shared game object, which the lobby receives below.
		connectedHandler.connectAction.button.game.gameName = hostName;
		// The local player is appended after the host's entries. The cast requires createConnection to
		// return a PlayerState.
		users.add((PlayerState)(connectedHandler.connectAction.button.game.createConnection(ConnectionFactory.pouId, ConnectionFactory.getPlayerName(), connectedHandler.connectAction.button.game.buildParams(), true)));
		
		connectedHandler.connectAction.button.view.setScreen(new MultiplayerLobby(
			connectedHandler.connectAction.button.app, 
			connectedHandler.connectAction.button.screen, 
			connectedHandler.connectAction.button.view, 
			connectedHandler.connectAction.button.parent,
			connectedHandler.connectAction.button.game,
			(PlayerState)connection,
			users
		));
	}
}
