/*
 * Shop entry with the eye_colors icon. Touching it plays the tap sound and replaces the current
 * screen with an EyeColorScreen built on the same shared section state.
 */
package br.com.garbetia.baixarpouinfinito.shop.eyecolors;

import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network2.IconShopItem;

public class EyeColorsButton extends IconShopItem {
	
	private EyeColorState state;
	
	public EyeColorsButton(ScrollList parent, EyeColorState state) {
        super(parent, "eye_colors");
        this.state = state;
	}

	@Override
	public void onTouch(float dx, float dy) {
        this.app.musicPlayer.play(SoundIds.TAP);

        this.view.setScreen(new EyeColorScreen(this.app, this.screen, this.view, this.parent, this.state));
	}

}
