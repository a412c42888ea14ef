/*
 * Handles an error message from joining a game over an opened Bluetooth connection: it hides the
 * loading dialog, shows the message in a dialog, then closes the connection's source.
 */
package br.com.garbetia.baixarpouinfinito.game.multiplayer.connect;

import br.com.garbetia.baixarpouinfinito.cache.PageItem;
import br.com.garbetia.baixarpouinfinito.graphics.callback.StringConsumer;

class BluetoothConnectErrorHandler implements StringConsumer{
	final BluetoothConnectedHandler connectedHandler;
	final PageItem connection;
	
	BluetoothConnectErrorHandler(BluetoothConnectedHandler connectedHandler, PageItem connection){
		this.connectedHandler = connectedHandler;
		this.connection = connection;
	}

	@Override
	public void accept(String errorMessage) {
		connectedHandler.connectAction.button.app.setLoadingDialog(false);
		
		connectedHandler.connectAction.button.app.showTitledDialog(null, errorMessage);
		
		// Closing comes last, after the dialog is shown; on this path no lobby is opened with the
		// connection, unlike the join handler.
		connection.source.close();
	}
}
