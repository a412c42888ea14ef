/*
 * Passes start events to WaterHopGameView.handleStart after casting the event's item to
 * WaterHopItem.
 */
package br.com.garbetia.baixarpouinfinito.game.waterhop;

import org.json.JSONObject;

import br.com.garbetia.baixarpouinfinito.cache.PageItem;
import br.com.garbetia.baixarpouinfinito.multiplayer.stream.ResponseListener;

class StartEventHandler implements ResponseListener {
	final WaterHopGameView view;

	StartEventHandler(WaterHopGameView view) {
		this.view = view;
	}

	@Override
	public void onResponse(PageItem item, JSONObject data) {
		// Start events that arrive while pendingStart is non-null are dropped, so only one start
		// is in flight at a time.
		if (this.view.pendingStart == null) {
			WaterHopGameView.handleStart(this.view, (br.com.garbetia.baixarpouinfinito.game.waterhop.WaterHopItem) item, data);
		}
	}
}
