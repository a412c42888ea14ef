/*
 * Shows a shop icon that opens the color selection for one car when touched.
 */
package br.com.garbetia.baixarpouinfinito.carcolors;

import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.outside.CharacterSprite;
import br.com.garbetia.baixarpouinfinito.network2.IconShopItem;
import br.com.garbetia.baixarpouinfinito.network2.garage.car.CarState;

public class CarColorsOpener extends IconShopItem {

	private CarState catalog;
	
	private CharacterSprite owner;

	public CarColorsOpener(ScrollList screen, CarState catalog, CharacterSprite owner) {
		super(screen, "car_colors");
		this.catalog = catalog;
		this.owner = owner;
	}

	@Override
	public void onTouch(float touchX, float touchY) {
		app.musicPlayer.play(SoundIds.click);
		// fromOutside is false here, so choices in the opened screens update the sprite body and
		// do not switch the selected car.
		view.setScreen(new CarColorSelectScreen(app, screen, view, parent, catalog, owner, false));

	}

}
