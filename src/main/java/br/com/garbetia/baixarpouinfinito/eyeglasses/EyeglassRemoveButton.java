/*
 * A remove row that plays a click on touch, drops the current eyeglass selection from the session
 * and the product avatar, then closes the screen.
 */
package br.com.garbetia.baixarpouinfinito.eyeglasses;

import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network2.RemoveItem;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

public class EyeglassRemoveButton extends RemoveItem
{
	private GlassesSession state;
	
	public EyeglassRemoveButton(ScrollList parent, GlassesSession state) {
		super(parent, 110);
		this.state = state;
	}

	@Override
	public void onTouch(float touchX, float touchY) {
		app.musicPlayer.play(SoundIds.CLICK);
		// Both the session selection and the avatar are cleared so the list and the rendered
		// avatar stay in step.
		state.state.current = null;
		state.product.setEyeglasses((EyeglassEntry) null);
		view.clearScreen();
	}
}
