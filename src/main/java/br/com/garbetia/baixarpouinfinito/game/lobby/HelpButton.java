/*
 * Lobby button that plays a click and shows the multiplayer tip text in a dialog titled "Pou vs
 * Pou".
 */
package br.com.garbetia.baixarpouinfinito.game.lobby;

import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.graphics.widget.LabelItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

public class HelpButton extends LabelItem
{
	public HelpButton(ScrollList parent)
	{
		// Same 440 by 100 labelled size as the create button.
		super(parent, 440, 100, parent.app.getString(R.string.help), true);
	}

	@Override
	public void onTouch(float x, float y)
	{
		app.musicPlayer.play(SoundIds.click);
		app.showTitledDialog("Pou vs Pou", app.getString(R.string.multiplayer_tip));
	}
}
