/*
 * Shop entry that plays a click and opens the phone list for category 100.
 */
package br.com.garbetia.baixarpouinfinito.network2.phone;

import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network2.IconShopItem;
import br.com.garbetia.baixarpouinfinito.outside.OutsideView;
import br.com.garbetia.baixarpouinfinito.room.RoomView;

public class PhoneStoreButton extends IconShopItem {

	public PhoneStoreButton(ScrollList parent) {
		super(parent, "phones");
	}

	@Override
	public void onTouch(float x, float y) {
		app.musicPlayer.play(SoundIds.CLICK);
    	
		// Only a room view switches to section 6 first; the view is then cast to OutsideView, so
		// it must be one.
		if (view instanceof RoomView){
			((RoomView)view).setSection(6);
		}
		view.setScreen(new PhoneListScreen(app, screen, (OutsideView)view, parent, 100));
	}

}
