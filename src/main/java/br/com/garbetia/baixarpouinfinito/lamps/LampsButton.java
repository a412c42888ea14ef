/*
 * Opens the lamp shop on touch: it plays the click sound, moves a RoomView to section 5 when the
 * current view is one, then shows a new LampsScreen built from this button's screen and parent.
 */
package br.com.garbetia.baixarpouinfinito.lamps;

import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network2.IconShopItem;
import br.com.garbetia.baixarpouinfinito.room.RoomView;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

public class LampsButton extends IconShopItem {

	public LampsButton(ScrollList screen) {
		super(screen, "lamps");
	}

	@Override
	public void onTouch(float x, float y) {
		app.musicPlayer.play(SoundIds.CLICK);
		if (view instanceof RoomView) {
			RoomView room = (RoomView) view;
			room.setSection(5);
		}
		view.setScreen(new LampsScreen(app, screen, view, parent));
	}

}
