/*
 * Icon in the car screen. A tap plays the tap sound and opens the model selection list, handing on
 * the pet's car sprite so a chosen model can be shown on it.
 */
package br.com.garbetia.baixarpouinfinito.network2.garage.car;

import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network2.IconShopItem;
import br.com.garbetia.baixarpouinfinito.outside.CharacterSprite;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

public class CarModelsButton extends IconShopItem {
	private CharacterSprite pou;
	public CarModelsButton(ScrollList parent, CharacterSprite pou) {
		super(parent, "car_models");
		this.pou = pou;
	}
	@Override
	public void onTouch(float x, float y) {
		app.musicPlayer.play(SoundIds.buttonTap);
		view.setScreen(new ModelSelectScreen(app, screen, view, parent, pou));
	}
}
