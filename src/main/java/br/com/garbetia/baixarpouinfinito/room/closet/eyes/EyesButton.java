package br.com.garbetia.baixarpouinfinito.room.closet.eyes;

import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.eyeliner.EyelinerMainScreen;
import br.com.garbetia.baixarpouinfinito.eyeliner.EyelinerSession;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network2.IconShopItem;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

/**
 * Closet entry keyed "eyes". A touch opens the eyeliner list for the closet's avatar.
 */
public class EyesButton extends IconShopItem {
	private Avatar avatar;

	public EyesButton(ScrollList parent, Avatar avatar) {
		super(parent, "eyes");
		this.avatar = avatar;
	}

	@Override
	public void onTouch(float x, float y) {
		app.musicPlayer.play(SoundIds.CLICK);
		// Built like the customize menu's eyeliner entry: the player's eyeliners, the avatar's
		// profile and the avatar itself.
		view.setScreen(new EyelinerMainScreen(app, screen, view, parent, true,
				new EyelinerSession(screen.eyeliner, avatar.profile, true, avatar)));
	}

}
