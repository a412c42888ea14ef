/*
 * Handles a player-miss stream event with the same updates as the hit handler. The local player's
 * fields on the view are set directly, and other players are looked up by id.
 */
package br.com.garbetia.baixarpouinfinito.game.waterhop;

import org.json.JSONObject;

import br.com.garbetia.baixarpouinfinito.cache.PageItem;
import br.com.garbetia.baixarpouinfinito.multiplayer.stream.ResponseListener;

class PlayerMissEventHandler implements ResponseListener {
	final WaterHopGameView view;

	PlayerMissEventHandler(WaterHopGameView view) {
		this.view = view;
	}

	@Override
	public void onResponse(PageItem item, JSONObject data) {
		// A missing "pI" reads as 0 through optInt.
		int playerId = data.optInt("pI");
		if (playerId == this.view.localPlayerId) {
			this.view.localEffectTime = this.view.currentTime + 0.5D;
			this.view.localLanded = true;
			this.view.localSunk = true;
			return;
		}
		// The cast holds because every participant of this game is created as a WaterHopItem.
		WaterHopItem player = (WaterHopItem) this.view.findItem(playerId);
		if (player != null) {
			player.elapsed = (this.view.currentTime + 0.5D);
			player.finished = true;
			player.started = true;
		}
	}
}
