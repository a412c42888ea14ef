/*
 * Handles an error message from joining a game over an opened Wi-Fi connection: it hides the
 * loading dialog, shows the message, and closes the connection's source.
 */
package br.com.garbetia.baixarpouinfinito.game.multiplayer.connect;

import br.com.garbetia.baixarpouinfinito.cache.PageItem;
import br.com.garbetia.baixarpouinfinito.graphics.callback.StringConsumer;

class WifiConnectErrorHandler implements StringConsumer{
	final WifiConnectedHandler connectedHandler;
	final PageItem connection;
	
	WifiConnectErrorHandler(WifiConnectedHandler connectedHandler, PageItem connection){
		this.connectedHandler = connectedHandler;
		this.connection = connection;
	}

	@Override
	public void accept(String errorMessage) {
		connectedHandler.wifiButton.app.setLoadingDialog(false);
		
		connectedHandler.wifiButton.app.showTitledDialog(null, errorMessage);
		
		// Closing comes last, after the dialog; on this path no lobby receives the connection.
		connection.source.close();
	}
}
