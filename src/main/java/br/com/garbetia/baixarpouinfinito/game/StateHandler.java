/*
 * Resumes a multiplayer game from a received state response, passing the view's own base game,
 * primary player and full player list along with the JSON.
 */
package br.com.garbetia.baixarpouinfinito.game;

import br.com.garbetia.baixarpouinfinito.cache.PageItem;
import br.com.garbetia.baixarpouinfinito.multiplayer.stream.ResponseListener;

import org.json.JSONObject;

class StateHandler implements ResponseListener
{
	final br.com.garbetia.baixarpouinfinito.game.GameView gameView;

	StateHandler(br.com.garbetia.baixarpouinfinito.game.GameView gameView)
	{
		this.gameView = gameView;
	}

	@Override
	public void onResponse(PageItem page, JSONObject response)
	{
		gameView.resumeMultiplayer(gameView.baseGame, gameView.primaryPlayer, gameView.allPlayers, response);
	}
}
