/*
 * Forwards each player-two frame response's data to the view's applyPlayerTwo, the same method the
 * player-two result handler calls.
 */
package br.com.garbetia.baixarpouinfinito.game.beachvolley;

import br.com.garbetia.baixarpouinfinito.multiplayer.stream.ResponseListener;
import br.com.garbetia.baixarpouinfinito.cache.PageItem;

import org.json.JSONObject;

class PlayerTwoFrameHandler implements ResponseListener {

	final BeachVolleyView view;

	PlayerTwoFrameHandler(BeachVolleyView view) {
		this.view = view;
	}

	@Override
	public void onResponse(PageItem handler, JSONObject data) {
		this.view.applyPlayerTwo(data);
	}
}
