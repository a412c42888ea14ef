/*
 * Closet category tile using the "beards" icon key. A tap opens BeardsDialog with this item's
 * parent list and the avatar, so that dialog's back leads to the closet.
 */
package br.com.garbetia.baixarpouinfinito.room.closet.beards;

import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.network2.IconShopItem;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

public class BeardsButton extends IconShopItem {
	private Avatar avatar;

	public BeardsButton(ScrollList parent, Avatar avatar) {
		super(parent, "beards");
		this.avatar = avatar;
	}

	@Override
	public void onTouch(float x, float y) {
		app.musicPlayer.play(SoundIds.CLICK);
		BeardsDialog dialog = new BeardsDialog(app, screen, view, parent, avatar);
		view.setScreen(dialog);
	}

}
