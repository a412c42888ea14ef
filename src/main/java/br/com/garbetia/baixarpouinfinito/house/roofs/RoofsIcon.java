/*
 * Shop icon that starts the roof menu chain: touching it plays a click, switches an outside view
 * to section 1, 0, and opens ShapeList.
 */
package br.com.garbetia.baixarpouinfinito.house.roofs;

import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network2.IconShopItem;
import br.com.garbetia.baixarpouinfinito.outside.OutsideView;

public class RoofsIcon extends IconShopItem {
	public RoofsIcon(ScrollList root) {
		super(root, "roofs");
	}

	@Override
	public void onTouch(float x, float y) {
		this.app.musicPlayer.play(SoundIds.CLICK);
		
		if (view instanceof OutsideView)
			((OutsideView)view).setSection(1, 0);
		view.setScreen(new ShapeList(app, screen, (OutsideView)view, parent));
	}

}
