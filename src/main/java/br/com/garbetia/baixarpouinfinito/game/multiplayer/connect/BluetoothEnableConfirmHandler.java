/*
 * Turns a positive answer to the Bluetooth confirm dialog into a new enable request; once that
 * request completes, the search screen's icon timer is reset so the icons refresh on the next
 * update. A negative answer does nothing.
 */
package br.com.garbetia.baixarpouinfinito.game.multiplayer.connect;

import br.com.garbetia.baixarpouinfinito.graphics.callback.ToggleListener;

class BluetoothEnableConfirmHandler implements ToggleListener{
	final BluetoothEnableAction enableAction;
	
	BluetoothEnableConfirmHandler(BluetoothEnableAction enableAction){
		this.enableAction = enableAction;
	}

	@Override
	public void onToggle(boolean enabled) {
		if(enabled)
			enableAction.searchScreen.app.networkReceiverManager.requestEnable(new ResetSearchTimerAfterEnableAction(this));
	}
}
