/*
 * Car icon in the garage list that keeps the pet's car sprite. A tap plays the tap sound, calls
 * setSection(5, 3) on an outside scene, and opens the car screen for the selected car, passing the
 * sprite on.
 */
package br.com.garbetia.baixarpouinfinito.network2.garage.car;

import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network2.IconShopItem;
import br.com.garbetia.baixarpouinfinito.outside.CharacterSprite;
import br.com.garbetia.baixarpouinfinito.outside.OutsideView;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

public class CarButton extends IconShopItem {
	private CharacterSprite pou;
	public CarButton(ScrollList parent, CharacterSprite pou) {
		super(parent, "car");
		this.pou = pou;
	}
	@Override
	public void onTouch(float x, float y) {
		app.musicPlayer.play(SoundIds.buttonTap);
		if (view instanceof OutsideView) {
			((OutsideView) view).setSection(5, 3);
		}
		view.setScreen(new CarScreen(app, screen, view, parent, pou));
	}
}
