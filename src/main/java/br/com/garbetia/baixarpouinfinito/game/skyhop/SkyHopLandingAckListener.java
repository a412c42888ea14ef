/*
 * Reacts to a message that names a player in its "pI" field, read as 0 if absent. If the id is the
 * game's secondaryId, the round is flagged over at elapsedTime + 0.5. Otherwise the matching
 * participant is marked started and finished at that time, and unknown ids are ignored.
 */
package br.com.garbetia.baixarpouinfinito.game.skyhop;

import org.json.JSONObject;

import br.com.garbetia.baixarpouinfinito.cache.PageItem;
import br.com.garbetia.baixarpouinfinito.multiplayer.stream.ResponseListener;

/** Marks the reporting player as finished. */
class SkyHopLandingAckListener implements ResponseListener {
	final SkyHopGameView game;

	SkyHopLandingAckListener(SkyHopGameView game) {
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
