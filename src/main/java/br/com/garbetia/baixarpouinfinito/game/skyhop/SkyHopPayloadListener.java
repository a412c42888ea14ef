package br.com.garbetia.baixarpouinfinito.game.skyhop;

import org.json.JSONObject;

import br.com.garbetia.baixarpouinfinito.cache.PageItem;
import br.com.garbetia.baixarpouinfinito.multiplayer.stream.ResponseListener;

/**
 * Forwards a participant's message to the game while no screen is shown.
 */
class SkyHopPayloadListener implements ResponseListener {
	final SkyHopGameView game;

	SkyHopPayloadListener(SkyHopGameView game) {
		this.game = game;
	}

	@Override
	public void onResponse(final PageItem connection, final JSONObject data) {
		// Messages that arrive while a screen is shown are dropped. The cast relies on SkyHopGame
		// creating every connection as a SkyHopEntity.
		if (game.screen == null) {
			game.queueRemoteLanding((SkyHopEntity) connection, data);
		}
	}
}
