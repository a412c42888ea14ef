/*
 * Runs when connecting to a Bluetooth device fails: it hides the loading dialog and shows a
 * cannot-connect message, adding an unpair hint when the device is already paired.
 */
package br.com.garbetia.baixarpouinfinito.game.multiplayer.connect;

import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;

class BluetoothConnectFailureAction implements Action{
	final BluetoothConnectAction connectAction;
	
	BluetoothConnectFailureAction(BluetoothConnectAction connectAction){
		this.connectAction = connectAction;
	}

	@Override
	public void run() {
		connectAction.button.app.setLoadingDialog(false);
		
		String dialogMessage = connectAction.button.app.getString(R.string.cannot_connect_bluetooth_device);
		
		// The hint follows a single space, so the dialog shows both strings as one message; a
		// device that is not paired gets only the first string.
		if(connectAction.button.app.networkReceiverManager.isPaired(connectAction.button.address))
			dialogMessage = dialogMessage+" "+connectAction.button.app.getString(R.string.unpair_bluetooth_device);
		
		connectAction.button.app.showTitledDialog(null, dialogMessage);
	}
}
