/*
 * Entry button for the pillow shop: it plays the click sound, switches a RoomView to section 5,
 * and opens a PillowListScreen on the root pillow node with a fresh PillowsContext holding the
 * pillow state, the room and its background.
 */
package br.com.garbetia.baixarpouinfinito.pillows;

import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network2.IconShopItem;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.room.RoomView;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

import java.util.ArrayList;

public class PillowsButton extends IconShopItem {

	public PillowsButton(ScrollList screen) {
		super(screen, "pillows");
	}

	@Override
	public void onTouch(float x, float y) {
		app.musicPlayer.play(SoundIds.CLICK);
		if (view instanceof RoomView) {
			RoomView room = (RoomView) view;
			room.setSection(5);
		}
		PillowItem item = new PillowItem(100);
		// The first-level children are computed here and passed in, so the screen uses this list
		// instead of asking the item again.
		ArrayList<Node> nodes = item.getChildren();
		PillowListScreen screen2 = new PillowListScreen(app, screen, view, parent, item, nodes, new PillowsContext(
		        screen.pillowsState, (RoomView) view, ((RoomView) view).background));
		view.setScreen(screen2);
	}
}
