/*
 * Passes each update response to the game view's applyResults; the page it came from is not used.
 */
package br.com.garbetia.baixarpouinfinito.game;

import br.com.garbetia.baixarpouinfinito.cache.PageItem;
import br.com.garbetia.baixarpouinfinito.multiplayer.stream.ResponseListener;

import org.json.JSONObject;

class UpdateHandler implements ResponseListener
{
	final br.com.garbetia.baixarpouinfinito.game.GameView gameView;
	
	UpdateHandler(br.com.garbetia.baixarpouinfinito.game.GameView gameView)
	{
		this.gameView = gameView;
	}

	@Override
	public void onResponse(PageItem page, JSONObject response)
	{
		gameView.applyResults(response);
	}
}
