/*
 * Listener that AccountButton hands to the session when no account is loaded yet. When an account
 * is delivered, it opens the account screen for that account and passes the button's menu list as
 * parent.
 */
package br.com.garbetia.baixarpouinfinito.config.ui.phone;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.account.Account;
import br.com.garbetia.baixarpouinfinito.account.AccountListener;
import br.com.garbetia.baixarpouinfinito.account.screen.AccountScreen;

class AccountCallback implements AccountListener
{
	/**
	 * The button is kept only to reach its parent list once the account is delivered.
	 */
	final AccountButton button;
	final AppView view;
	final App app;
	final GameState gameState;

	AccountCallback(AccountButton button, AppView view, App app, GameState gameState)
	{
		this.button = button;
		this.view = view;
		this.app = app;
		this.gameState = gameState;
	}

	@Override
	public void accept(Account account)
	{
		view.setScreen(new AccountScreen(app, gameState, view, button.parent, account));
	}
}
