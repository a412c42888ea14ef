/*
 * Deferred action that launch hands to the app for rank 15. When run, it opens the game's
 * controller on the view current at that moment, not the one current when it was built.
 */
package br.com.garbetia.baixarpouinfinito.game2;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;

class LaunchCallback implements Action {
	final GameInfo info;
	final br.com.garbetia.baixarpouinfinito.config.GameState defaultState;
	final App app;
	final GameState gameState;

	LaunchCallback(GameInfo info, App app, br.com.garbetia.baixarpouinfinito.config.GameState defaultState,
			GameState gameState) {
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
