/*
 * Built by GameTapListener for multiplayer taps that go through section 4; when run, it opens the
 * game's controller on the view that is current at that moment, using the listener's screen and
 * state.
 */
package br.com.garbetia.baixarpouinfinito.game2;

import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;

class ClickCallback implements Action {
	final GameInfo gameInfo;
	final GameTapListener listener;
	
	ClickCallback(GameTapListener listener, GameInfo gameInfo) {
		this.listener = listener;
		this.gameInfo = gameInfo;
	}
	
	@Override
	public void run() {
		listener.app.currentView.setScreen(gameInfo.createController(listener.app, listener.screen, 
				listener.app.currentView, listener.gameState, null));
	}
}
