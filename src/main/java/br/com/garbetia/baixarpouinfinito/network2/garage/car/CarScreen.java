/*
 * Car menu list for the selected car: model choice, colours, wheel design, then engine, suspension
 * and tire upgrades, in that order. The car is read from the storage's selectedCar once, when the
 * screen is built, so callers must set selectedCar first.
 */
package br.com.garbetia.baixarpouinfinito.network2.garage.car;

import java.util.ArrayList;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.carcolors.CarColorsOpener;
import br.com.garbetia.baixarpouinfinito.car.upgrade.EngineUpgradeButton;
import br.com.garbetia.baixarpouinfinito.car.upgrade.SuspensionUpgradeButton;
import br.com.garbetia.baixarpouinfinito.car.upgrade.TireUpgradeButton;
import br.com.garbetia.baixarpouinfinito.cars.WheelDesignButton;
import br.com.garbetia.baixarpouinfinito.outside.CharacterSprite;

public class CarScreen extends ScrollList {
	private CarState car;
	private CharacterSprite pou;
	public CarScreen(App app, GameState screen, AppView view,
			Dialog2 parent, CharacterSprite pou) {
		super(app, screen, view, parent, true, app.getString(R.string.car));
		// A later change to selectedCar is not seen by this screen's items; opening a new
		// CarScreen is how a newly picked model gets shown.
		car = screen.carStorage.selectedCar;
		this.pou = pou;
	}
	@Override
	protected ArrayList<Item> createItems() {
		ArrayList<Item> items = new ArrayList<Item>();
		items.add(new CarModelsButton(this, pou));
		items.add(new CarColorsOpener(this, car, pou));
		items.add(new WheelDesignButton(this, car, pou));
		items.add(new EngineUpgradeButton(this, car));
		items.add(new SuspensionUpgradeButton(this, car));
		items.add(new TireUpgradeButton(this, car));
		return items;
	}
}
