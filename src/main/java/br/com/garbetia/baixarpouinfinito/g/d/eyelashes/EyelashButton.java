/*
 * A shop icon row for eyelashes. Touching it plays a click and opens an EyelashScreen with
 * showRemove set to true and the shared EyelashStore.
 */
package br.com.garbetia.baixarpouinfinito.g.d.eyelashes;

import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network2.IconShopItem;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

public class EyelashButton extends IconShopItem {
	private EyelashStore store;

	public EyelashButton(ScrollList parent, EyelashStore store) {
		super(parent, "eyelashes");
		this.store = store;
	}

	@Override
	public void onTouch(float touchX, float touchY) {
		app.musicPlayer.play(SoundIds.CLICK);
		view.setScreen(new EyelashScreen(app, screen, view, parent, true, store));
	}
}
