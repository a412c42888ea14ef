/*
 * A list entry that shows the engine icon and label and, when touched, plays a click and opens an
 * EngineUpgradeScreen for the same CarState.
 */
package br.com.garbetia.baixarpouinfinito.car.upgrade;

import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.network2.garage.car.CarState;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ImageItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;

public class EngineUpgradeButton extends ImageItem
{
	/**
	 * Car part to upgrade.
	 */
	private CarState carPart;

	/**
	 * Constructor.
	 *
	 * @param parent parent ScrollList.
	 */
	public EngineUpgradeButton( ScrollList parent, CarState carPart )
	{
		// The label text comes from the car_engine string of the parent list's app.
		super( parent, Utils.loadImage( "icons/shops/car_engine.png" ), parent.app.getString( R.string.car_engine ) );

		this.carPart = carPart;
	}

	@Override
	public void onTouch( float x, float y )
	{
		app.musicPlayer.play( SoundIds.CLICK );
		// The item's parent becomes the screen's back dialog, which its back button returns to.
		view.setScreen( new EngineUpgradeScreen( app, screen, view, parent, carPart ) );
	}
}
