/*
 * Entry that plays a click, moves an outside view to section 3, 0, and opens a CloudLayer listing
 * clouds of type 100.
 */
package br.com.garbetia.baixarpouinfinito.network2.garden.clouds;

import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network2.IconShopItem;
import br.com.garbetia.baixarpouinfinito.outside.OutsideView;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

public class CloudButton extends IconShopItem {
	public CloudButton(ScrollList list) {
		super(list, "clouds");
	}

	@Override
	public void onTouch(float x, float y) {
		this.app.musicPlayer.play(SoundIds.CLICK);
		if ((this.view instanceof OutsideView)) {
			((OutsideView) this.view).setSection(3, 0);
		}
		// CloudLayer takes an OutsideView, so the cast throws unless the view is one; 100 is the
		// type that Cloud.keyFor maps to "clouds".
		this.view.setScreen(new CloudLayer(this.app, this.screen,
				(OutsideView) this.view, this.parent, 100));
	}
}
