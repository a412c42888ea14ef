/*
 * Top-level shop button that opens the hat list.
 */
package br.com.garbetia.baixarpouinfinito.avatar;

import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.network2.IconShopItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

public class HatCategoryButton extends IconShopItem {

	public HatCategoryButton(ScrollList scroll, Avatar catalog) {
		super(scroll, "hats");
		this.catalog = catalog;
	}

	@Override
	public void onTouch(float x, float y) {
		app.musicPlayer.play(SoundIds.CLICK);
		// Opens the root list: remove button on, no group and no node list, so HatListScreen2
		// lists the catalog's groups, with a new session that shares the screen's hatStore.
		view.setScreen(new HatListScreen2(app, screen, view, parent,
				true, null, null,
				new HatSession(screen.hatStore, catalog)));
	}

	private Avatar catalog;
}
