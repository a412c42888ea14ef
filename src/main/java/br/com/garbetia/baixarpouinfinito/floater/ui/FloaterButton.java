/*
 * Shop-list entry for floaters: touching it plays a click, moves an OutsideView host to section 4,
 * 2, and opens a FloaterShop listing floaters of type 100.
 */
package br.com.garbetia.baixarpouinfinito.floater.ui;

import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network2.IconShopItem;
import br.com.garbetia.baixarpouinfinito.outside.OutsideView;

public class FloaterButton extends IconShopItem {
	public FloaterButton(final ScrollList parent) {
		super(parent, "floaters");
	}

	@Override
	public void onTouch(final float x, final float y) {
		app.musicPlayer.play(SoundIds.CLICK);
		if (view instanceof OutsideView)
			((OutsideView) view).setSection(4, 2);
		view.setScreen(new FloaterShop(app, screen, (OutsideView) view, parent, 100));
	}
}
