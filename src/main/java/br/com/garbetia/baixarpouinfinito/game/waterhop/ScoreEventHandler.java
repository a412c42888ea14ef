/*
 * Forwards each score event's JSON to WaterHopGameView.handleScore, together with the view this
 * handler was built for. The PageItem argument is not used.
 */
package br.com.garbetia.baixarpouinfinito.game.waterhop;

import org.json.JSONObject;

import br.com.garbetia.baixarpouinfinito.cache.PageItem;
import br.com.garbetia.baixarpouinfinito.multiplayer.stream.ResponseListener;

class ScoreEventHandler implements ResponseListener {
	final WaterHopGameView view;

	ScoreEventHandler(WaterHopGameView view) {
		this.view = view;
	}

	@Override
	public void onResponse(PageItem item, JSONObject data) {
		WaterHopGameView.handleScore(this.view, data);
	}
}
