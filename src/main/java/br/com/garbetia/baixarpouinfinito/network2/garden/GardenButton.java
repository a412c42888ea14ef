/*
 * Shop-list entry that, when touched, plays a click, moves an outside view to section 3, 0, and
 * then replaces the current screen with the garden list.
 */
package br.com.garbetia.baixarpouinfinito.network2.garden;

import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network2.IconShopItem;
import br.com.garbetia.baixarpouinfinito.outside.OutsideView;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

public class GardenButton extends IconShopItem {
	public GardenButton(ScrollList list) {
		super(list, "garden");
	}

	@Override
	public void onTouch(float x, float y) {
		this.app.musicPlayer.play(SoundIds.CLICK);
		// The section change needs the OutsideView type, so any other view skips it and only swaps
		// screens.
		if ((this.view instanceof OutsideView)) {
			((OutsideView) this.view).setSection(3, 0);
		}
		this.view.setScreen(new GardenScene(this.app, this.screen, this.view,
				this.parent));
	}
}
