/*
 * Network callback that hands each received JSON message to SkyHopGameView.restoreBoardState,
 * whichever connection sent it; it keeps only the game reference.
 */
package br.com.garbetia.baixarpouinfinito.game.skyhop;

import org.json.JSONObject;

import br.com.garbetia.baixarpouinfinito.cache.PageItem;
import br.com.garbetia.baixarpouinfinito.multiplayer.stream.ResponseListener;

/** Passes received board data to the game. */
class SkyHopInfoListener implements ResponseListener {
	final SkyHopGameView game;

	SkyHopInfoListener(SkyHopGameView game) {
		this.game = game;
	}

	@Override
	public void onResponse(PageItem connection, final JSONObject data) {
		game.restoreBoardState(data);
	}
}
