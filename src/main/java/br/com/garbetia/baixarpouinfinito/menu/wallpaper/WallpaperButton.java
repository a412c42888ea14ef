/*
 * A shop-list item that, when touched, plays a click, switches an OutsideView to section 1, and
 * opens the wallpaper list as a dialog on the owning view, with the item's screen and parent
 * passed along.
 */
package br.com.garbetia.baixarpouinfinito.menu.wallpaper;

import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network2.IconShopItem;
import br.com.garbetia.baixarpouinfinito.outside.OutsideView;

public class WallpaperButton extends IconShopItem {
	public WallpaperButton(ScrollList s) {
		super(s, "wallpapers");
	}

	@Override
	public void onTouch(float x, float y) {
		app.musicPlayer.play(SoundIds.CLICK);
		if (view instanceof OutsideView)
			((OutsideView) view).setSection(1, 0);
		view.setScreen(new WallpaperMenu(app, screen, view, parent));
	}
}
