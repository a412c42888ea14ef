/*
 * Answers a query by building game data from the response and sending it as message 352 to the
 * source of the page that asked.
 */
package br.com.garbetia.baixarpouinfinito.game;

import br.com.garbetia.baixarpouinfinito.cache.PageItem;
import br.com.garbetia.baixarpouinfinito.multiplayer.stream.ResponseListener;

import org.json.JSONObject;

class QueryHandler implements ResponseListener
{
	final br.com.garbetia.baixarpouinfinito.game.GameView gameView;

	QueryHandler(br.com.garbetia.baixarpouinfinito.game.GameView gameView)
	{
		this.gameView = gameView;
	}

	@Override
	public void onResponse(PageItem page, JSONObject response)
	{
		// The reply goes only to this page's source, not to every player.
		String encode = gameView.buildGameData(response).toString();
		page.source.send(352, encode);
	}
}
