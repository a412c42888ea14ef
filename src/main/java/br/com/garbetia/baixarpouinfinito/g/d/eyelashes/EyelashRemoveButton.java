/*
 * A remove row that plays a click on touch, clears the stored eyelash selection and the eyelashes
 * on the product avatar, then closes the screen.
 */
package br.com.garbetia.baixarpouinfinito.g.d.eyelashes;

import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network2.RemoveItem;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

public class EyelashRemoveButton extends RemoveItem {
	private EyelashStore store;

	public EyelashRemoveButton(ScrollList parent, EyelashStore store) {
		super(parent, 110);
		this.store = store;
	}

	@Override
	public void onTouch(float touchX, float touchY) {
		app.musicPlayer.play(SoundIds.CLICK);
		// Both the selection and the avatar are cleared so the list and the rendered avatar stay
		// in step.
		store.progress.selected = null;
		store.product.setEyelashes((EyelashEntry) null);
		view.clearScreen();
	}
}
