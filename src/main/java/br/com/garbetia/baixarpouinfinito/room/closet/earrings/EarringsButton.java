/*
 * Links one closet entry to the head accessory screen: the avatar given at construction is stored,
 * and each touch plays a click and then replaces the view's screen.
 */
package br.com.garbetia.baixarpouinfinito.room.closet.earrings;

import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.headbands.HeadbandContext;
import br.com.garbetia.baixarpouinfinito.headbands.HeadbandsScreen;
import br.com.garbetia.baixarpouinfinito.network2.IconShopItem;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

/**
 * Closet entry keyed "earrings". A touch opens the head accessory list for the closet's avatar.
 */
public class EarringsButton extends IconShopItem {
	private Avatar avatar;

	public EarringsButton(ScrollList parent, Avatar avatar) {
		super(parent, "earrings");
		this.avatar = avatar;
	}

	@Override
	public void onTouch(float x, float y) {
		app.musicPlayer.play(SoundIds.CLICK);
		// A fresh context is made on each touch from the screen's headband manager and the stored
		// avatar, so no context object is kept between visits; the list item passes itself on as
		// parent.
		view.setScreen(new HeadbandsScreen(app, screen, view, parent, true, null, null,
				new HeadbandContext(screen.headbandManager, avatar)));
	}

}
