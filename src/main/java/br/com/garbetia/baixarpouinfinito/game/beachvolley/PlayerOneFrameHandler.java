/*
 * Forwards each player-one frame response's data to the view's applyPlayerOne, the same method the
 * player-one result handler calls.
 */
package br.com.garbetia.baixarpouinfinito.game.beachvolley;

import br.com.garbetia.baixarpouinfinito.multiplayer.stream.ResponseListener;
import br.com.garbetia.baixarpouinfinito.cache.PageItem;

import org.json.JSONObject;

class PlayerOneFrameHandler implements ResponseListener {

	final BeachVolleyView view;

	PlayerOneFrameHandler(BeachVolleyView view) {
		this.view = view;
	}

	@Override
	public void onResponse(PageItem handler, JSONObject data) {
		this.view.applyPlayerOne(data);
	}
}
