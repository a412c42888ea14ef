/*
 * Runs once the Bluetooth enable request for a tapped device button completes: it shows the
 * loading dialog and starts connecting to the button's address, with a success handler and a
 * failure action that both keep this action.
 */
package br.com.garbetia.baixarpouinfinito.game.multiplayer.connect;

import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;

class BluetoothConnectAction implements Action{
	final BluetoothDeviceButton button;
	
	BluetoothConnectAction(BluetoothDeviceButton button){
		this.button = button;
	}

	@Override
	public void run() {
		button.app.setLoadingDialog(true);
		
		button.app.networkReceiverManager.connectToDevice(button.address, button.game, new BluetoothConnectedHandler(this), new BluetoothConnectFailureAction(this));
	}
}
