/*
 * Shop icon that opens the root wig category screen, with the remove option enabled, for a new
 * StateHolder built from the screen's profile and the given avatar.
 */
package br.com.garbetia.baixarpouinfinito.state;

import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.network2.IconShopItem;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;

public class WigStoreButton extends IconShopItem {
	
	private Avatar avatar;

	public WigStoreButton(ScrollList screen, Avatar avatar) {
		super(screen, "wigs");
		this.avatar = avatar;
	}
	
	@Override
	public void onTouch(float x, float y) {
		app.musicPlayer.play(SoundIds.TAP);
		view.setScreen(new WigCategoryScreen(app, screen, view, parent, true, null, null, new StateHolder(screen.profile, avatar)));
	}
}
