/*
 * Action run after the enable request made from dismiss; setting iconRefreshTime to 0 makes the
 * screen's next update with a positive elapsed refresh both icons.
 */
package br.com.garbetia.baixarpouinfinito.game.multiplayer.connect;

import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;

class ResetSearchTimerAction implements Action{
	final MultiplayerSearchScreen screen;

	ResetSearchTimerAction(MultiplayerSearchScreen screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		screen.iconRefreshTime=0;
	}
}
