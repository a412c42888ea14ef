/*
 * Extra tile at the end of the beards list, added only inside a room. A tap plays a click and
 * opens BeardCategoryScreen for the same avatar, with the list as parent.
 */
package br.com.garbetia.baixarpouinfinito.room.closet.beards;

import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.room.closet.MoreButton;
import br.com.garbetia.baixarpouinfinito.beards.BeardCategoryScreen;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

public class BeardMoreButton extends MoreButton {
	private Avatar avatar;
	
	public BeardMoreButton(ScrollList parent, Avatar avatar) {
		// 215x170 matches the BeardPreview cell size, so all tiles line up.
		super(parent, 215, 170);
		this.avatar = avatar;
	}

	@Override
	public void onTouch(float x, float y) {
		app.musicPlayer.play(SoundIds.CLICK);
		view.setScreen(new BeardCategoryScreen(app, screen, view, parent, false, avatar));
	}

}
