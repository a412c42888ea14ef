/*
 * Updates the local player's latency estimate when a ping reply arrives, measured from the game
 * time the last ping was sent.
 */
package br.com.garbetia.baixarpouinfinito.game;

import br.com.garbetia.baixarpouinfinito.cache.PageItem;
import br.com.garbetia.baixarpouinfinito.multiplayer.stream.ResponseListener;

import org.json.JSONObject;

class PingHandler implements ResponseListener
{
	final br.com.garbetia.baixarpouinfinito.game.GameView gameView;

	PingHandler(br.com.garbetia.baixarpouinfinito.game.GameView gameView)
	{
		this.gameView = gameView;
	}

	@Override
	public void onResponse(PageItem page, JSONObject response)
	{
		// Half the round trip, blended mostly toward the newest sample
		float ping = 0.5f * (float)(gameView.elapsedTime - gameView.primaryPlayer.lastPingSent);

		// Zero means no estimate yet, so the first sample is taken as is: sent at 10.0, reply at
		// 10.2 gives 0.1. Later, old 0.1 and new 0.2 give 0.18 + 0.01 = 0.19.
		if (gameView.primaryPlayer.latency == 0)
		{
			gameView.primaryPlayer.latency = ping;
		}
		else
		{
			gameView.primaryPlayer.latency = ping * 0.9f + 0.1f * gameView.primaryPlayer.latency;
		}
	}
}
