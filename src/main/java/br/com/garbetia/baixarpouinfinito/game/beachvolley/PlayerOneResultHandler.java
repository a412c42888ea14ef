/*
 * Forwards player-one result data to the view's applyPlayerOne, so results and frames for that
 * player take the same path.
 */
package br.com.garbetia.baixarpouinfinito.game.beachvolley;

import br.com.garbetia.baixarpouinfinito.multiplayer.stream.ResponseListener;
import br.com.garbetia.baixarpouinfinito.cache.PageItem;

import org.json.JSONObject;

class PlayerOneResultHandler implements ResponseListener {

	final BeachVolleyView view;

	PlayerOneResultHandler(BeachVolleyView view) {
		this.view = view;
	}

	@Override
	public void onResponse(PageItem handler, JSONObject data) {
		this.view.applyPlayerOne(data);
	}
}
