/*
 * Starts over with a new session built on App.instance and an empty nickname. It stores a fresh,
 * reset GameState on App, sets resetState, sends that state for section 1 and then requests a
 * throttled sync.
 */
package br.com.garbetia.baixarpouinfinito;

import br.com.garbetia.baixarpouinfinito.online.ApiClient;
import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;
import br.com.garbetia.baixarpouinfinito.config.GameState;

class NewGameCallback
implements Action {

	final App app;

	NewGameCallback(App app) {
		this.app = app;
	}

	public void run() {
		app.session = new ApiClient(App.instance, "");
		app.nickname = "";
		var state = new GameState(false);
		state.reset();
		app.gameState = state;
		app.resetState = true;
		app.sendSectionCallbackState(1, state, null);
		app.throttledSync();
	}

}
