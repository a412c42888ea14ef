/*
 * Runs when the Wi-Fi host answers the join with its name and player list. It hides the loading
 * dialog, stores the host name as the game name, appends the local player, and switches to a
 * MultiplayerLobby built from the tapped button's context.
 */
package br.com.garbetia.baixarpouinfinito.game.multiplayer.connect;

import java.util.ArrayList;

import br.com.garbetia.baixarpouinfinito.cache.PageItem;
import br.com.garbetia.baixarpouinfinito.game.lobby.MultiplayerLobby;
import br.com.garbetia.baixarpouinfinito.game.participant.GameListListener;
import br.com.garbetia.baixarpouinfinito.game.participant.PlayerState;
import br.com.garbetia.baixarpouinfinito.session.ConnectionFactory;

class WifiJoinHandler implements GameListListener{
	final WifiConnectedHandler connectedHandler;
	final PageItem connection;
	
	WifiJoinHandler(WifiConnectedHandler connectedHandler, PageItem connection){
		this.connectedHandler = connectedHandler;
		this.connection = connection;
	}

	@Override
	public void onGamesListed(String hostName, ArrayList<PlayerState> games) {
		connectedHandler.wifiButton.app.setLoadingDialog(false);
		
		connectedHandler.wifiButton.game.gameName = hostName;
		// The local player goes last, after the host's entries, and createConnection must return a
		// PlayerState for this cast to succeed.
		games.add((PlayerState)(connectedHandler.wifiButton.game.createConnection(ConnectionFactory.pouId, ConnectionFactory.getPlayerName(), connectedHandler.wifiButton.game.buildParams(), true)));
		
		connectedHandler.wifiButton.view.setScreen(new MultiplayerLobby(
			connectedHandler.wifiButton.app, 
			connectedHandler.wifiButton.screen, 
			connectedHandler.wifiButton.view, 
			connectedHandler.wifiButton.parent,
			connectedHandler.wifiButton.game,
			(PlayerState)connection,
			games
		));
	}
}
