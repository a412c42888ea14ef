/*
 * Links one closet entry to the eyeglasses screen: the avatar given at construction is stored, and
 * each touch plays a click before the view's screen is replaced.
 */
package br.com.garbetia.baixarpouinfinito.room.closet.glasses;

import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.eyeglasses.EyeglassesScene;
import br.com.garbetia.baixarpouinfinito.eyeglasses.GlassesSession;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network2.IconShopItem;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

/**
 * Closet entry keyed "glasses". A touch opens the top-level eyeglasses list for the closet's
 * avatar.
 */
public class GlassesButton extends IconShopItem {
	private Avatar avatar;

	public GlassesButton(ScrollList parent, Avatar avatar) {
		super(parent, "glasses");
		this.avatar = avatar;
	}

	@Override
	public void onTouch(float x, float y) {
		app.musicPlayer.play(SoundIds.CLICK);
		// A new session is made on each touch, joining the screen's eyeglasses with the stored
		// avatar's profile and the avatar itself; the list item passes itself on as parent.
		view.setScreen(new EyeglassesScene(app, screen, view, parent, true, null, null,
				new GlassesSession(screen.eyeglasses, avatar.profile, true, avatar)));
	}

}
