/*
 * Shop list entry that opens the potion menu. A touch plays the click sound, switches a room view
 * to section 3 and shows a PotionMenu under this entry's parent dialog.
 */
package br.com.garbetia.baixarpouinfinito.shop.potions;

import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.room.RoomView;
import br.com.garbetia.baixarpouinfinito.network2.IconShopItem;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

public class PotionButton extends IconShopItem {

	public PotionButton(ScrollList list) {
		super(list, "potions");
	}

	@Override
	public void onTouch(float x, float y) {
		app.musicPlayer.play(SoundIds.click);
		if (view instanceof RoomView) {
			((RoomView) view).setSection(3);
		}
		view.setScreen(new PotionMenu(app, screen, view, parent));
	}
}
