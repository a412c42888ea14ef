/*
 * Runs after the second enable request made from the confirm dialog and sets the search screen's
 * iconRefreshTime to 0, so the next update refreshes both icons without waiting for the one-unit
 * timer.
 */
package br.com.garbetia.baixarpouinfinito.game.multiplayer.connect;

import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;

class ResetSearchTimerAfterEnableAction implements Action{
	final BluetoothEnableConfirmHandler confirmHandler;
	
	ResetSearchTimerAfterEnableAction(BluetoothEnableConfirmHandler confirmHandler){
		this.confirmHandler = confirmHandler;
	}

	@Override
	public void run() {
		confirmHandler.enableAction.searchScreen.iconRefreshTime=0;
	}
}
