/*
 * Deferred action that launch uses for rank 18. Its run is identical to LaunchCallback's and opens
 * the game's controller on whatever view is current when the app calls it.
 */
package br.com.garbetia.baixarpouinfinito.game2;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;

class ViewCallback implements Action {
	final GameInfo info;
	final br.com.garbetia.baixarpouinfinito.config.GameState defaultState;
	final App app;
	final GameState gameState;
	
	ViewCallback(GameInfo info, App app, br.com.garbetia.baixarpouinfinito.config.GameState defaultState, GameState gameState) {
		this.info = info;
		this.app = app;
		this.defaultState = defaultState;
		this.gameState = gameState;
	}
	
	@Override
	public void run() {
		app.currentView.setScreen(info.createController(app, defaultState, app.currentView, gameState, null));
	}
}
