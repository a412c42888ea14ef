/*
 * List entry that takes the current wig off: a tap plays the tap sound, clears the stored
 * selection, sets the parent's wig to none and clears the view's screen.
 */
package br.com.garbetia.baixarpouinfinito.state;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ImageItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;

public class RemoveButton extends ImageItem {

	private StateHolder session;
	
	public RemoveButton(ScrollList screen, StateHolder state) {
		super(screen, Utils.loadImage("icons/remove.png"), App.getStringById(R.string.remove));
		session = state;
	}
	
	@Override
	public void onTouch(float x, float y) {
		app.musicPlayer.play(SoundIds.TAP);
		// Clearing worldButton also hides this button the next time WigCategoryScreen builds its
		// items.
		session.state.worldButton = null;
		session.parent.setWig((WigItemRef) null);
		view.clearScreen();
	}
}
