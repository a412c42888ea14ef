/*
 * Phone menu entry that plays the click sound and then opens a fixed web page through app.openUrl.
 */
package br.com.garbetia.baixarpouinfinito.config.ui.phone;

import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ImageItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

public class HelpButton extends ImageItem
{
	public HelpButton(ScrollList parent)
	{
		super(parent, Utils.loadImage("icons/phone/help.png"), parent.app.getString(R.string.help));
	}

	@Override
	public void onTouch(float x, float y)
	{
		app.musicPlayer.play(SoundIds.click);
		app.openUrl("http://modblog.example");
	}
}
