/*
 * Starts a new round on the game view whenever a refresh response arrives; neither the page nor
 * the response is read.
 */
package br.com.garbetia.baixarpouinfinito.game;

import br.com.garbetia.baixarpouinfinito.cache.PageItem;
import br.com.garbetia.baixarpouinfinito.multiplayer.stream.ResponseListener;

import org.json.JSONObject;

class RefreshHandler implements ResponseListener
{
	final br.com.garbetia.baixarpouinfinito.game.GameView gameView;
	
	RefreshHandler(br.com.garbetia.baixarpouinfinito.game.GameView gameView)
	{
		this.gameView = gameView;
	}

	@Override
	public void onResponse(PageItem page, JSONObject response)
	{
		gameView.startRound();
	}
}
