/*
 * Handles a message whose "pI" field, read as 0 when missing, names a player. A match with
 * secondaryId sets both round-over flags, due at elapsedTime + 0.5. Any other known player is
 * marked started and finished at that moment, and an id with no player does nothing.
 */
package br.com.garbetia.baixarpouinfinito.game.skyhop;

import org.json.JSONObject;

import br.com.garbetia.baixarpouinfinito.cache.PageItem;
import br.com.garbetia.baixarpouinfinito.multiplayer.stream.ResponseListener;

/** Marks the reporting player as finished. */
class SkyHopLandingListener implements ResponseListener {
	final SkyHopGameView game;

	SkyHopLandingListener(SkyHopGameView game) {
		this.game = game;
	}

	@Override
	public void onResponse(PageItem connection, final JSONObject data) {
		final int playerId = data.optInt("pI");
		if (playerId == game.secondaryId) {
			game.roundOverTime = game.elapsedTime + 0.5;
			game.roundOver = game.roundOverPending = true;
		} else {
			SkyHopEntity player = (SkyHopEntity) game.findPlayerById(playerId);
			if (player != null) {
				player.elapsed = game.elapsedTime + 0.5;
				player.finished = true;
				player.started = true;
			}
		}
	}
}
