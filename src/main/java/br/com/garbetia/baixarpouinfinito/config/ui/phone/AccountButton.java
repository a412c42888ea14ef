/*
 * Phone menu entry that opens the account screen. If the menu's game state has no account, it asks
 * the session for one and lets AccountCallback open the screen on delivery. Otherwise it opens the
 * screen at once with the existing account, passing the menu list as parent.
 */
package br.com.garbetia.baixarpouinfinito.config.ui.phone;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ImageItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.account.Account;
import br.com.garbetia.baixarpouinfinito.account.screen.AccountScreen;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

public class AccountButton extends ImageItem
{
	public AccountButton(ScrollList parent)
	{
		super(parent, Utils.loadImage("icons/phone/account.png"), parent.app.getString(R.string.account));
	}

	@Override
	public void onTouch(float x, float y)
	{
		// Inherited fields are copied to locals and handed to the callback, which keeps them for
		// when the account arrives.
		App app = this.app;
		GameState gameState = this.screen;
		AppView view = this.view;

		app.musicPlayer.play(SoundIds.click);

		if (gameState.account == null)
		{
			app.session.requestAccount(new AccountCallback(this, view, app, gameState));
		}
		else
		{
			view.setScreen(new AccountScreen(app, gameState, view, parent, (Account) gameState.account));
		}
	}
}
