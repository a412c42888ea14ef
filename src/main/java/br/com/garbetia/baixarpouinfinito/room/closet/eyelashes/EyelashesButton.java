/*
 * Links one closet entry to the eyelash screen: the avatar given at construction is stored, and
 * each touch plays a click before the view's screen is replaced.
 */
package br.com.garbetia.baixarpouinfinito.room.closet.eyelashes;

import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.g.d.eyelashes.EyelashScreen;
import br.com.garbetia.baixarpouinfinito.g.d.eyelashes.EyelashStore;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network2.IconShopItem;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

/**
 * Closet entry keyed "eyelashes". A touch opens the eyelash sets for the closet's avatar.
 */
public class EyelashesButton extends IconShopItem {
	private Avatar avatar;

	public EyelashesButton(ScrollList parent, Avatar avatar) {
		super(parent, "eyelashes");
		this.avatar = avatar;
	}

	@Override
	public void onTouch(float x, float y) {
		app.musicPlayer.play(SoundIds.CLICK);
		// A new store is built on each touch from the screen's eyelashes, the stored avatar's
		// profile and the avatar itself; the list item passes itself on as parent.
		view.setScreen(new EyelashScreen(app, screen, view, parent, true,
				new EyelashStore(screen.eyelashes, avatar.profile, true, avatar)));
	}

}
