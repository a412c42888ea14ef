/*
 * A bordered image row for one eyelash set, 440 by 110, whose image path comes from the set value,
 * so set 200 loads eyelashes/c200.png. Touching it plays a click and opens an EyelashScene for
 * that set with the same store.
 */
package br.com.garbetia.baixarpouinfinito.g.d.eyelashes;

import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.widget.BorderedImageItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

public class EyelashSetButton extends BorderedImageItem {
	private EyelashSet set;
	private EyelashStore store;

	public EyelashSetButton(ScrollList parent, EyelashSet set, EyelashStore store) {
		super(parent, 440, 110, Utils.loadImage("eyelashes/c" + set.getValue() + ".png"), false);
		this.set = set;
		this.store = store;
	}

	@Override
	public void onTouch(float touchX, float touchY) {
		app.musicPlayer.play(SoundIds.CLICK);
		view.setScreen(new EyelashScene(app, screen, view, parent, set, store));
	}
}
