/*
 * Closet entry whose touch plays a click and replaces the current screen with the outfit list for
 * the avatar given at construction.
 */
package br.com.garbetia.baixarpouinfinito.room.closet.shirts;

import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network2.IconShopItem;
import br.com.garbetia.baixarpouinfinito.outfit.OutfitListScreen;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

/**
 * Closet entry keyed "shirts". A touch opens the top-level outfit list for the closet's avatar.
 */
public class ShirtsButton extends IconShopItem {
	private Avatar avatar;

	public ShirtsButton(ScrollList parent, Avatar avatar) {
		super(parent, "shirts");
		this.avatar = avatar;
	}

	@Override
	public void onTouch(float x, float y) {
		app.musicPlayer.play(SoundIds.CLICK);
		// The true and both nulls are the same arguments SkinsButton passes, so the shirts and
		// skins entries open an identical list.
		view.setScreen(new OutfitListScreen(app, screen, view, parent, true, null, null, avatar));
	}

}
