/*
 * Forwards player-two result data to the view's applyPlayerTwo, so results and frames for that
 * player take the same path.
 */
package br.com.garbetia.baixarpouinfinito.game.beachvolley;

import br.com.garbetia.baixarpouinfinito.multiplayer.stream.ResponseListener;
import br.com.garbetia.baixarpouinfinito.cache.PageItem;

import org.json.JSONObject;

class PlayerTwoResultHandler implements ResponseListener {

	final BeachVolleyView view;

	PlayerTwoResultHandler(BeachVolleyView view) {
		this.view = view;
	}

	@Override
	public void onResponse(PageItem handler, JSONObject data) {
		this.view.applyPlayerTwo(data);
	}
}
