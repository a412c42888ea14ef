/*
 * Builds the ball from an init response only while the view has no screen yet. Responses that
 * arrive after screen is set are ignored.
 */
package br.com.garbetia.baixarpouinfinito.game.beachvolley;

import br.com.garbetia.baixarpouinfinito.multiplayer.stream.ResponseListener;
import br.com.garbetia.baixarpouinfinito.cache.PageItem;

import org.json.JSONObject;

class PlayerInitHandler implements ResponseListener {

	final BeachVolleyView view;

	PlayerInitHandler(BeachVolleyView view) {
		this.view = view;
	}

	@Override
	public void onResponse(PageItem handler, JSONObject data) {
		if (this.view.screen == null) {
			this.view.initBall(data);
		}
	}
}
