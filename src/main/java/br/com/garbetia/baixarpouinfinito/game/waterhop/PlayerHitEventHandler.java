/*
 * Handles a player-hit stream event by marking the named player as landed and sunk, with an effect
 * time set half a second past the view's current time.
 */
package br.com.garbetia.baixarpouinfinito.game.waterhop;

import org.json.JSONObject;

import br.com.garbetia.baixarpouinfinito.cache.PageItem;
import br.com.garbetia.baixarpouinfinito.multiplayer.stream.ResponseListener;

class PlayerHitEventHandler implements ResponseListener {
	final WaterHopGameView view;

	PlayerHitEventHandler(WaterHopGameView view) {
		this.view = view;
	}

	@Override
	public void onResponse(PageItem item, JSONObject data) {
		// optInt yields 0 when "pI" is absent, so such an event targets player id 0.
		int playerId = data.optInt("pI");
		if (playerId == this.view.localPlayerId) {
			this.view.localEffectTime = this.view.currentTime + 0.5D;
			this.view.localLanded = true;
			this.view.localSunk = true;
			return;
		}
		WaterHopItem player = (WaterHopItem) this.view.findItem(playerId);
		// An id with no matching item is ignored.
		if (player != null) {
			player.elapsed = (this.view.currentTime + 0.5D);
			player.finished = true;
			player.started = true;
		}
	}
}
