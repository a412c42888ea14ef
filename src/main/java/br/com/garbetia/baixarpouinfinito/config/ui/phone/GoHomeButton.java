/*
 * Phone menu entry that sends the app to a home section. In an OutsideView it uses the menu's own
 * game state and that state's home section. In any other view it uses the app's gameState instead.
 * In both cases the final argument is null.
 */
package br.com.garbetia.baixarpouinfinito.config.ui.phone;

import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ImageItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.outside.OutsideView;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

public class GoHomeButton extends ImageItem
{
	public GoHomeButton(ScrollList parent)
	{
		super(parent, Utils.loadImage("icons/phone/go_home.png"), parent.app.getString(R.string.go_home));
	}

	@Override
	public void onTouch(float x, float y)
	{
		app.musicPlayer.play(SoundIds.click);

		if (view instanceof OutsideView)
		{
			app.sendSectionCallbackState(screen.getHomeSection(), screen, null);
		}
		else
		{
			app.sendSectionCallbackState(app.gameState.getHomeSection(), app.gameState, null);
		}
	}
}
