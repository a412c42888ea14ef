/*
 * Forwards each spawn event's JSON to WaterHopGameView.handleSpawn, together with its view. The
 * PageItem argument is ignored.
 */
package br.com.garbetia.baixarpouinfinito.game.waterhop;

import org.json.JSONObject;

import br.com.garbetia.baixarpouinfinito.cache.PageItem;
import br.com.garbetia.baixarpouinfinito.multiplayer.stream.ResponseListener;

class SpawnEventHandler implements ResponseListener {
	final WaterHopGameView view;

	SpawnEventHandler(WaterHopGameView view) {
		this.view = view;
	}

	@Override
	public void onResponse(PageItem item, JSONObject data) {
		WaterHopGameView.handleSpawn(this.view, data);
	}
}
