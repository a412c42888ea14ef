/*
 * Marks the ball ready for a serve from a response. serveFirst is true when mSB is 0 or missing,
 * and lastHitTime is reset to -1.
 */
package br.com.garbetia.baixarpouinfinito.game.beachvolley;

import br.com.garbetia.baixarpouinfinito.multiplayer.stream.ResponseListener;
import br.com.garbetia.baixarpouinfinito.cache.PageItem;

import org.json.JSONObject;

class ServeStateHandler implements ResponseListener {

	final BeachVolleyView view;

	ServeStateHandler(BeachVolleyView view) {
		this.view = view;
	}

	@Override
	public void onResponse(PageItem handler, JSONObject data) {
		this.view.serveFirst = data.optInt("mSB") == 0;
		this.view.lastHitTime = -1.0;
		this.view.ballReady = true;
	}
}
