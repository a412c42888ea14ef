/*
 * When a leaving player's page has loaded, tells every other player which page left (message 322
 * with its index and "f" set), shows a dialog naming that player, swaps the game screen for the
 * settings controller, blocks resuming, stops sound and broadcasts message 321 to all.
 */
package br.com.garbetia.baixarpouinfinito.game;

import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.cache.PageItem;
import br.com.garbetia.baixarpouinfinito.cache.PageListener;

import org.json.JSONObject;

class LeaveGameHandler implements PageListener 
{
	final br.com.garbetia.baixarpouinfinito.game.GameView gameView;
	final AppView appView;
	
	LeaveGameHandler(br.com.garbetia.baixarpouinfinito.game.GameView gameView, AppView appView)
	{
		this.gameView = gameView;
		this.appView = appView;
	}
	
	@Override
	public void onPageLoaded(PageItem page)
	{
		// Any failure building or sending message 322 is swallowed, so the dialog, screen change
		// and final broadcast still happen.
		try
		{
			JSONObject message = new JSONObject();
			message.put("pI", page.index);
			message.put("f", true);
			gameView.broadcastExcept(322, message.toString(), page);
		}
		catch (Exception e) {}

		gameView.app.showTitledDialog("", gameView.app.getString(R.string.player_left_game).replace("#", page.title));

		// With canResume false, a pending TimeoutTask finds the flag cleared and does not start a
		// round.
		gameView.setScreen(gameView.settings.createController(gameView.app, gameView.state, appView, gameView.context, null));
		gameView.canResume = false;
		gameView.app.soundPlayer.stop();
		gameView.broadcast(321, "{}");
	}
}
