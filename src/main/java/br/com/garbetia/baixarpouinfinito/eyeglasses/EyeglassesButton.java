/*
 * A shop icon row for eyeglasses that opens the top-level EyeglassesScene on touch. It passes
 * showRemove as true with no pack and no extras, so the scene lists the owner's sub-nodes and can
 * offer a remove row.
 */
package br.com.garbetia.baixarpouinfinito.eyeglasses;

import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network2.IconShopItem;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

public class EyeglassesButton extends IconShopItem
{
	private GlassesSession state;
	
	public EyeglassesButton(ScrollList parent, GlassesSession state) {
		super(parent, "eyeglasses");
		this.state = state;
	}

	@Override
	public void onTouch(float touchX, float touchY) {
		app.musicPlayer.play(SoundIds.CLICK);
		view.setScreen(new EyeglassesScene(app, screen, view, parent, true, null, null, state));
	}
}
