/*
 * Garage icon in a shop list. A tap plays the tap sound, moves an outside scene to section 5, and
 * opens the garage list with this item's list as its parent.
 */
package br.com.garbetia.baixarpouinfinito.network2.garage;

import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network2.IconShopItem;
import br.com.garbetia.baixarpouinfinito.outside.OutsideView;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

public class GarageButton extends IconShopItem {
	public GarageButton(ScrollList parent) {
		super(parent, "garage");
	}
	@Override
	public void onTouch(float x, float y) {
		app.musicPlayer.play(SoundIds.buttonTap);
		if (view instanceof OutsideView) {
			((OutsideView) view).setSection(5, app.gridSize);
		}
		view.setScreen(new GarageScreen(app, screen, view, parent));
	}
}
