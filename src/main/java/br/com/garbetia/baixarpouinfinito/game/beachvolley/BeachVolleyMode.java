/*
 * Beach volley entry in the multiplayer game framework. It is a closed mode for at most two
 * players, creates each connection as a BeachVolleyPlayer and builds its params from the host
 * alone.
 */
package br.com.garbetia.baixarpouinfinito.game.beachvolley;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.game.participant.BaseGame;
import br.com.garbetia.baixarpouinfinito.cache.PageItem;
import br.com.garbetia.baixarpouinfinito.config.GameState;

import org.json.JSONObject;

public class BeachVolleyMode extends BaseGame {

	public BeachVolleyMode(App app, 
			GameState currentState, 
			br.com.garbetia.baixarpouinfinito.game2.GameState options) {
		super(app, currentState, options);
	}

	@Override
	public PageItem createConnection(int position, String host, JSONObject connectParams, boolean connectAll) {
		// Each joining position gets a BeachVolleyPlayer, which carries points, a timer and spike
		// state.
		return new BeachVolleyPlayer(position, host, connectParams, connectAll);
	}

	@Override
	public String getKey() {
		return "cf64b189-a961-4458-9156-9be76f3ae115";
	}

	@Override
	public boolean isOpen() {
		return false;
	}

	@Override
	public int getMaxPlayers() {
		return 2;
	}

	@Override
	public JSONObject buildParams() {
		return PageItem.buildJson(this.host);
	}
}
