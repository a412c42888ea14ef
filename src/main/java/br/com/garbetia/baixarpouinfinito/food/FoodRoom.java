/*
 * A shop entry for food. When touched it plays a click, switches a RoomView to section 1 and opens
 * the FoodScreen list with the same app, screen, view and parent.
 */
package br.com.garbetia.baixarpouinfinito.food;

import br.com.garbetia.baixarpouinfinito.network2.IconShopItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.room.RoomView;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

public class FoodRoom extends IconShopItem {
	

	public FoodRoom(ScrollList parent) {
		super(parent, "food");
	}
	
	@Override
	public void onTouch(float x, float y) {
		
		app.musicPlayer.play(SoundIds.CLICK);
		if(view instanceof RoomView) ((RoomView) view).setSection(1);
		view.setScreen(new FoodScreen(app, screen, view, parent));
	}
}
