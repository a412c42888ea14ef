/*
 * Runs when connecting to a Wi-Fi host fails: it hides the loading dialog and shows the
 * cannot-connect message. Unlike the Bluetooth failure, there is no unpair hint.
 */
package br.com.garbetia.baixarpouinfinito.game.multiplayer.connect;

import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;

class WifiConnectFailureAction implements Action{
	final WifiHostButton wifiButton;
	
	WifiConnectFailureAction(WifiHostButton wifiButton){
		this.wifiButton = wifiButton;
	}

	@Override
	public void run() {
		wifiButton.app.setLoadingDialog(false);
		
		wifiButton.app.showTitledDialog(null, wifiButton.app.getString(R.string.cannot_connect_game));
	}
}
