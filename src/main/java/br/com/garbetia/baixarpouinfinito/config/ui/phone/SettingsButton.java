/*
 * Phone menu entry that plays the click sound and replaces the view's screen with the settings
 * screen for the menu's game state, passing the menu list as parent.
 */
package br.com.garbetia.baixarpouinfinito.config.ui.phone;

import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ImageItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.settings.SettingsScreen;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

public class SettingsButton extends ImageItem
{
	public SettingsButton(ScrollList parent)
	{
		super(parent, Utils.loadImage("icons/phone/settings.png"), parent.app.getString(R.string.settings));
	}

	@Override
	public void onTouch(float x, float y)
	{
		app.musicPlayer.play(SoundIds.click);
		view.setScreen(new SettingsScreen(app, screen, view, parent));
	}
}
