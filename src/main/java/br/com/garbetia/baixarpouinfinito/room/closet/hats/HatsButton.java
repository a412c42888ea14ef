package br.com.garbetia.baixarpouinfinito.room.closet.hats;

import br.com.garbetia.baixarpouinfinito.avatar.HatListScreen2;
import br.com.garbetia.baixarpouinfinito.avatar.HatSession;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network2.IconShopItem;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

/**
 * Closet entry keyed "hats". A touch opens the top-level hat list for the closet's avatar.
 */
public class HatsButton extends IconShopItem {
	private Avatar avatar;

	public HatsButton(ScrollList parent, Avatar avatar) {
		super(parent, "hats");
		this.avatar = avatar;
	}

	@Override
	public void onTouch(float x, float y) {
		app.musicPlayer.play(SoundIds.CLICK);
		// No catalog and no node list: the store owner's groups are shown, with remove allowed.
		view.setScreen(new HatListScreen2(app, screen, view, parent, true, null, null,
				new HatSession(screen.hatStore, avatar)));
	}

}
