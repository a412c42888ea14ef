/*
 * Forwards each response's JSON to the game view's onStateReceived; the page it came from is not
 * read.
 */
package br.com.garbetia.baixarpouinfinito.game;

import br.com.garbetia.baixarpouinfinito.cache.PageItem;
import br.com.garbetia.baixarpouinfinito.multiplayer.stream.ResponseListener;

import org.json.JSONObject;

class MessageHandler implements ResponseListener
{
	final br.com.garbetia.baixarpouinfinito.game.GameView gameView;

	MessageHandler(br.com.garbetia.baixarpouinfinito.game.GameView gameView)
	{
		this.gameView = gameView;
	}

	@Override
	public void onResponse(PageItem page, JSONObject response)
	{
		gameView.onStateReceived(response);
	}
}
