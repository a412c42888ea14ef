/*
 * Listener that FriendsButton hands to the session when no account is loaded yet. When an account
 * arrives, it opens the friends screen for that account, with the button's menu list as parent and
 * the same trailing arguments as the direct path.
 */
package br.com.garbetia.baixarpouinfinito.config.ui.phone;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.account.Account;
import br.com.garbetia.baixarpouinfinito.account.AccountListener;
import br.com.garbetia.baixarpouinfinito.social.friends.FriendsScreen;

class FriendsCallback implements AccountListener
{
	/**
	 * The button is kept only to reach its parent list once the account arrives.
	 */
	final FriendsButton button;
	final AppView view;
	final App app;
	final GameState gameState;

	FriendsCallback(FriendsButton button, AppView view, App app, GameState gameState)
	{
		this.button = button;
		this.view = view;
		this.app = app;
		this.gameState = gameState;
	}

	@Override
	public void accept(Account account)
	{
		view.setScreen(new FriendsScreen(app, gameState, view, button.parent, account, true, null));
	}
}
