package br.com.garbetia.baixarpouinfinito.room.closet.hair;

import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network2.IconShopItem;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.state.StateHolder;
import br.com.garbetia.baixarpouinfinito.state.WigCategoryScreen;

/**
 * Closet entry keyed "hair". A touch opens the top-level wig list for the closet's avatar.
 */
public class HairButton extends IconShopItem {
	private Avatar avatar;

	public HairButton(ScrollList parent, Avatar avatar) {
		super(parent, "hair");
		this.avatar = avatar;
	}

	@Override
	public void onTouch(float x, float y) {
		app.musicPlayer.play(SoundIds.CLICK);
		// A new holder on each visit, as the shop entry does.
		view.setScreen(new WigCategoryScreen(app, screen, view, parent, true, null, null,
				new StateHolder(screen.profile, avatar)));
	}

}
