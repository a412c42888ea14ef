/*
 * Handles a sync from a player by storing the latency it reports and replying with message 222.
 */
package br.com.garbetia.baixarpouinfinito.game;

import br.com.garbetia.baixarpouinfinito.cache.PageItem;
import br.com.garbetia.baixarpouinfinito.multiplayer.stream.ResponseListener;
import br.com.garbetia.baixarpouinfinito.game.participant.PlayerState;

import org.json.JSONObject;

class SyncHandler implements ResponseListener
{
	final br.com.garbetia.baixarpouinfinito.game.GameView gameView;

	SyncHandler(br.com.garbetia.baixarpouinfinito.game.GameView gameView)
	{
		this.gameView = gameView;
	}

	@Override
	public void onResponse(PageItem page, JSONObject response)
	{
		((PlayerState) page).latency = (float)response.optDouble("l");
		page.source.send(222, "{}");
	}
}
