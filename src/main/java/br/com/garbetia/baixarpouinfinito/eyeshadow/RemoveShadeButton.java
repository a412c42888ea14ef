/*
 * Button that takes off the worn eyeshadow: a touch clears the catalog's selection and the
 * avatar's eyeshadow, then clears the screen.
 */
package br.com.garbetia.baixarpouinfinito.eyeshadow;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.graphics.widget.LabelItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

public class RemoveShadeButton extends LabelItem {
	
	private EyeshadowState state;

	public RemoveShadeButton(ScrollList aList, EyeshadowState aState) {
		super(aList, 215, 100, App.getStringById(R.string.remove), true);
		state = aState;
	}

	@Override
	public void onTouch(float x, float y) {
		app.musicPlayer.play(SoundIds.CLICK);
		// Both are cleared so the saved state, which then has no "a", matches what the avatar
		// shows.
		state.catalog.selected = null;
		state.product.setEyeshadow((EyeshadowSlot) null);
		view.clearScreen();
	}

}
