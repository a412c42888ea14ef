/*
 * Shop-list entry for eyeshadows: a touch plays the click sound and opens an EyeshadowPage on the
 * shared state, with removal allowed.
 */
package br.com.garbetia.baixarpouinfinito.eyeshadow;

import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network2.IconShopItem;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

public class EyeshadowMenuItem extends IconShopItem {
	
	private EyeshadowState state;

	public EyeshadowMenuItem(ScrollList aList, EyeshadowState aState) {
		super(aList, "eyeshadows");
		state = aState;
	}
	
	@Override
	public void onTouch(float x, float y) {
		app.musicPlayer.play(SoundIds.CLICK);
		view.setScreen(new EyeshadowPage(app, screen, view, parent, state, true));
	}

}
