/*
 * Runs after the Bluetooth icon's enable request and reports the adapter state. If the adapter is
 * on, a dialog says searching goes on; otherwise a confirm dialog is shown, and
 * BluetoothEnableConfirmHandler turns its answer into a second enable request.
 */
package br.com.garbetia.baixarpouinfinito.game.multiplayer.connect;

import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;

class BluetoothEnableAction implements Action{
	final MultiplayerSearchScreen searchScreen;
	
	BluetoothEnableAction(MultiplayerSearchScreen searchScreen){
		this.searchScreen = searchScreen;
	}
	
	@Override
	public void run(){
		if(searchScreen.app.networkReceiverManager.isAdapterEnabled()){
			String toastMessage = searchScreen.app.getString(R.string.bluetooth_connected_searching);
			
			searchScreen.app.showTitledDialog(null, toastMessage);
		}
		else{
			String toastMessage = searchScreen.app.getString(R.string.bluetooth_disconnected_searching);
			
			searchScreen.app.showConfirmDialog(null, toastMessage, new BluetoothEnableConfirmHandler(this));
		}
	}
}
