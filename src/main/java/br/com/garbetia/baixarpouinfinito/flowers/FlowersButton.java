/*
 * Shop icon entry labeled "flowers". Touching it plays the click sound, switches an OutsideView to
 * section 3 and opens FlowerSelectScreen.
 */
package br.com.garbetia.baixarpouinfinito.flowers;

import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network2.IconShopItem;
import br.com.garbetia.baixarpouinfinito.outside.OutsideView;

public class FlowersButton extends IconShopItem {

	public FlowersButton(ScrollList screen) {
		super(screen, "flowers");
	}
	
	@Override
	public void onTouch(float lastScreenX, float lastScreenY) {
		app.musicPlayer.play(SoundIds.BUTTON_CLICK);
		if (view instanceof OutsideView) ((OutsideView) view).setSection(3, 0);
		view.setScreen(new FlowerSelectScreen(app, screen, (OutsideView) view, parent));
	}

}
