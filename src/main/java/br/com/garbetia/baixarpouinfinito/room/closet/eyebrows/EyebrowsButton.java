package br.com.garbetia.baixarpouinfinito.room.closet.eyebrows;

import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.eyeshadow.EyeshadowPage;
import br.com.garbetia.baixarpouinfinito.eyeshadow.EyeshadowState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network2.IconShopItem;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

/**
 * Closet entry keyed "eyebrows". A touch opens the eyeshadow page, the shades worn above the eyes,
 * for the closet's avatar.
 */
public class EyebrowsButton extends IconShopItem {
	private Avatar avatar;

	public EyebrowsButton(ScrollList parent, Avatar avatar) {
		super(parent, "eyebrows");
		this.avatar = avatar;
	}

	@Override
	public void onTouch(float x, float y) {
		app.musicPlayer.play(SoundIds.CLICK);
		view.setScreen(new EyeshadowPage(app, screen, view, parent,
				new EyeshadowState(screen.eyeshadow, avatar.profile, true, avatar), true));
	}

}
