/*
 * Phone menu entry that plays the click sound and asks the app to switch to the section and
 * subsection reported by the menu's game state. It passes that state along with a null final
 * argument.
 */
package br.com.garbetia.baixarpouinfinito.config.ui.phone;

import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ImageItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

public class GoOutsideButton extends ImageItem
{
	public GoOutsideButton(ScrollList parent)
	{
		super(parent, Utils.loadImage("icons/phone/go_outside.png"), parent.app.getString(R.string.go_outside));
	}

	@Override
	public void onTouch(float x, float y)
	{
		app.musicPlayer.play(SoundIds.click);
		app.sendSubsectionCallbackState(screen.getSection(), screen.getSubsection(), screen, null);
	}
}
