package br.com.garbetia.baixarpouinfinito.room.closet.colors;

import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.colors.ColorSelectScreen;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network2.IconShopItem;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

/**
 * Closet entry keyed "colors". A touch opens the colour palette selection; picking a swatch
 * returns to this closet.
 */
public class ColorsButton extends IconShopItem {

	/**
	 * The palette is app-wide, so the avatar is not kept.
	 */
	public ColorsButton(ScrollList parent, Avatar avatar) {
		super(parent, "colors");
	}

	@Override
	public void onTouch(float x, float y) {
		app.musicPlayer.play(SoundIds.CLICK);
		view.setScreen(new ColorSelectScreen(app, screen, view, parent));
	}

}
