/*
 * List entry that takes the hat off.
 */
package br.com.garbetia.baixarpouinfinito.avatar;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ImageItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

public class RemoveHatButton extends ImageItem {

	@Override
	public void onTouch(float x, float y) {
		app.musicPlayer.play(SoundIds.CLICK);

		// Clears the stored hat first, then tells the parent nothing is selected, then closes the
		// current screen.
		session.store.selectedHat = null;
		session.parent.select((HatItemNode) null);
		view.clearScreen();
	}

	public RemoveHatButton(ScrollList scroll, HatSession session) {
		super(scroll, Utils.loadImage("icons/remove.png"), App.getStringById(R.string.remove));
		this.session = session;
	}

	private HatSession session;
}
