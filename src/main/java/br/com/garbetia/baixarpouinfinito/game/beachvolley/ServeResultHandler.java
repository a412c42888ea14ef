/*
 * Forwards serve result data unchanged to the view's applyServeState, without reading or checking
 * any of it here.
 */
package br.com.garbetia.baixarpouinfinito.game.beachvolley;

import br.com.garbetia.baixarpouinfinito.multiplayer.stream.ResponseListener;
import br.com.garbetia.baixarpouinfinito.cache.PageItem;

import org.json.JSONObject;

class ServeResultHandler implements ResponseListener {

	final BeachVolleyView view;

	ServeResultHandler(BeachVolleyView view) {
		this.view = view;
	}

	@Override
	public void onResponse(PageItem handler, JSONObject data) {
		this.view.applyServeState(data);
	}
}
