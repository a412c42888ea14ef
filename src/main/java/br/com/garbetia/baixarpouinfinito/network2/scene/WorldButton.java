/*
 * Shop icon button shown with the scenes icon; touching it plays a click and opens a WorldMenu for
 * world 1, the value the menu passes to the catalog's filterByType.
 */
package br.com.garbetia.baixarpouinfinito.network2.scene;

import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network2.IconShopItem;
import br.com.garbetia.baixarpouinfinito.outside.OutsideView;

public class WorldButton extends IconShopItem {

	public WorldButton(ScrollList parent) {
		super(parent, "scenes");
	}

	@Override
	public void onTouch(float x, float y) {
		app.musicPlayer.play(SoundIds.CLICK);

		view.setScreen(new WorldMenu(app, screen, (OutsideView) view, parent, 1));
	}
}
