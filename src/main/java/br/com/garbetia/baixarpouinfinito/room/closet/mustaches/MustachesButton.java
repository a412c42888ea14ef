package br.com.garbetia.baixarpouinfinito.room.closet.mustaches;

import br.com.garbetia.baixarpouinfinito.beards.BeardCategoryScreen;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network2.IconShopItem;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

/**
 * Closet entry keyed "mustaches". A touch opens the facial hair styles for the closet's avatar.
 */
public class MustachesButton extends IconShopItem {
	private Avatar avatar;

	public MustachesButton(ScrollList parent, Avatar avatar) {
		super(parent, "mustaches");
		this.avatar = avatar;
	}

	@Override
	public void onTouch(float x, float y) {
		app.musicPlayer.play(SoundIds.CLICK);
		// Owned mode, so the remove entry shows while one is worn.
		view.setScreen(new BeardCategoryScreen(app, screen, view, parent, true, avatar));
	}

}
