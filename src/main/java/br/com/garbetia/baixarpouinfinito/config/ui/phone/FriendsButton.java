/*
 * Phone menu entry that opens the friends screen. If the menu's game state has no account, it
 * first asks the session for one through FriendsCallback, which opens the screen on delivery. With
 * an account present it opens the screen directly, passing the same trailing true and null
 * arguments that the callback uses.
 */
package br.com.garbetia.baixarpouinfinito.config.ui.phone;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ImageItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.social.friends.FriendsScreen;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

public class FriendsButton extends ImageItem
{
	public FriendsButton(ScrollList parent)
	{
		super(parent, Utils.loadImage("icons/phone/friends.png"), parent.app.getString(R.string.friends));
	}

	@Override
	public void onTouch(float x, float y)
	{
		App app = this.app;
		GameState gameState = this.screen;
		AppView view = this.view;

		app.musicPlayer.play(SoundIds.click);

		if (gameState.account == null)
		{
			app.session.requestAccount(new FriendsCallback(this, view, app, gameState));
		}
		else
		{
			view.setScreen(new FriendsScreen(app, gameState, view, parent, gameState.account, true, null));
		}
	}
}
