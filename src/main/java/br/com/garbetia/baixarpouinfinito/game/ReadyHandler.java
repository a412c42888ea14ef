/*
 * On a ready response, hands the page to the wrapped page listener and then closes that page's
 * source.
 */
package br.com.garbetia.baixarpouinfinito.game;

import br.com.garbetia.baixarpouinfinito.cache.PageItem;
import br.com.garbetia.baixarpouinfinito.cache.PageListener;
import br.com.garbetia.baixarpouinfinito.multiplayer.stream.ResponseListener;

import org.json.JSONObject;

class ReadyHandler implements ResponseListener
{
	final br.com.garbetia.baixarpouinfinito.game.GameView gameView;
	final PageListener listener;

	ReadyHandler(br.com.garbetia.baixarpouinfinito.game.GameView gameView, PageListener listener)
	{
		this.gameView = gameView;
		this.listener = listener;
	}

	@Override
	public void onResponse(PageItem page, JSONObject response)
	{
		// The listener runs while the page's source is still open; close follows only after it
		// returns.
		listener.onPageLoaded(page);
		page.source.close();
	}
}
