/*
 * Closet entry whose touch plays a click and replaces the current screen with the neckwear menu
 * for the avatar given at construction. The menu is built over a slot that joins the screen's
 * neckwear collection with that avatar.
 */
package br.com.garbetia.baixarpouinfinito.room.closet.necklaces;

import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.neckwear.NeckwearMenuScreen;
import br.com.garbetia.baixarpouinfinito.neckwear.NeckwearSlot;
import br.com.garbetia.baixarpouinfinito.network2.IconShopItem;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

/**
 * Closet entry keyed "necklaces". A touch opens the neckwear menu for the closet's avatar.
 */
public class NecklacesButton extends IconShopItem {
	private Avatar avatar;

	public NecklacesButton(ScrollList parent, Avatar avatar) {
		super(parent, "necklaces");
		this.avatar = avatar;
	}

	@Override
	public void onTouch(float x, float y) {
		app.musicPlayer.play(SoundIds.CLICK);
		// A new slot is made on each touch, so the menu reads screen.neckwears as it stands at
		// that moment.
		view.setScreen(new NeckwearMenuScreen(app, screen, view, parent, true, null, null,
				new NeckwearSlot(screen.neckwears, avatar)));
	}

}
