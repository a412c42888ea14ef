/*
 * Links one closet entry to the eye colour screen: the avatar given at construction is stored, and
 * each touch plays a click before the view's screen is replaced.
 */
package br.com.garbetia.baixarpouinfinito.room.closet.eyecolors;

import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network2.IconShopItem;
import br.com.garbetia.baixarpouinfinito.shop.eyecolors.EyeColorScreen;
import br.com.garbetia.baixarpouinfinito.shop.eyecolors.EyeColorState;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

/**
 * Closet entry keyed "eye_colors". A touch opens the eye colour list for the closet's avatar.
 */
public class EyeColorsButton extends IconShopItem {
	private Avatar avatar;

	public EyeColorsButton(ScrollList parent, Avatar avatar) {
		super(parent, "eye_colors");
		this.avatar = avatar;
	}

	@Override
	public void onTouch(float x, float y) {
		app.musicPlayer.play(SoundIds.CLICK);
		// The state is rebuilt on each touch from the screen's eye colours, the stored avatar's
		// profile and the avatar itself, so no state object is kept between visits.
		view.setScreen(new EyeColorScreen(app, screen, view, parent,
				new EyeColorState(screen.eyeColors, avatar.profile, true, avatar)));
	}

}
