/*
 * Phone menu entry that plays the click sound and opens a TaskGroup screen for the menu's game
 * state. It passes the menu list as parent and 0 as the final argument.
 */
package br.com.garbetia.baixarpouinfinito.config.ui.phone;

import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.achievement.TaskGroup;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ImageItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

public class AchievementsButton extends ImageItem
{
	public AchievementsButton(ScrollList parent)
	{
		super(parent, Utils.loadImage("icons/phone/achievements.png"), parent.app.getString(R.string.achievements));
	}

	@Override
	public void onTouch(float x, float y)
	{
		app.musicPlayer.play(SoundIds.click);
		view.setScreen(new TaskGroup(app, screen, view, parent, 0));
	}
}
