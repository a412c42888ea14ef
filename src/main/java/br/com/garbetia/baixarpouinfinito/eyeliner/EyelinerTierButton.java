/*
 * A 440 by 110 bordered image for one tier, whose picture path is built from the tier value, for
 * example eyeliners/c200.png for tier 200. A touch plays the click sound and opens that tier's
 * list screen with the shared session.
 */
package br.com.garbetia.baixarpouinfinito.eyeliner;

import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.widget.BorderedImageItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

public class EyelinerTierButton extends BorderedImageItem
{
	private EyelinerTier tier;
	private EyelinerSession session;

	public EyelinerTierButton(ScrollList parent, EyelinerTier tier, EyelinerSession session)
	{
		super(parent, 440, 110, Utils.loadImage("eyeliners/c" + tier.getValue() + ".png"), false);
		this.tier = tier;
		this.session = session;
	}

	@Override
	public void onTouch(float x, float y)
	{
		app.musicPlayer.play(SoundIds.CLICK);
		view.setScreen(new EyelinerTierScreen(app, screen, view, this.parent, tier, session));
	}

}
