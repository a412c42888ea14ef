/*
 * Shop menu entry for showers: a touch plays the button sound, sets section 2 when the view is a
 * RoomView, and opens the shower list for type 100, whose title key is "showers".
 */
package br.com.garbetia.baixarpouinfinito.shower;

import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network2.IconShopItem;
import br.com.garbetia.baixarpouinfinito.room.RoomView;

public class ShowerMenuButton extends IconShopItem {
	public ShowerMenuButton(ScrollList parent) {
		super(parent, "showers");
	}
	
	@Override
	public void onTouch(float x, float y) {
		this.app.musicPlayer.play(SoundIds.BUTTON);
		if (this.view instanceof RoomView) {
			((RoomView) this.view).setSection(2);
		}
		this.view.setScreen(new ShowerListScreen(this.app, this.screen, this.view, this.parent, 100));
	}
}
