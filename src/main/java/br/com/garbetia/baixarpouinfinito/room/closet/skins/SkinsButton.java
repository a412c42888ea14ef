package br.com.garbetia.baixarpouinfinito.room.closet.skins;

import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network2.IconShopItem;
import br.com.garbetia.baixarpouinfinito.outfit.OutfitListScreen;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

/**
 * Closet entry keyed "skins". A touch opens the top-level outfit list, whose first levels are the
 * full-body costumes, for the closet's avatar.
 */
public class SkinsButton extends IconShopItem {
	private Avatar avatar;

	public SkinsButton(ScrollList parent, Avatar avatar) {
		super(parent, "skins");
		this.avatar = avatar;
	}

	@Override
	public void onTouch(float x, float y) {
		app.musicPlayer.play(SoundIds.CLICK);
		// Top level with remove allowed; the null outfit and nodes list the catalog's groups.
		view.setScreen(new OutfitListScreen(app, screen, view, parent, true, null, null, avatar));
	}

}
