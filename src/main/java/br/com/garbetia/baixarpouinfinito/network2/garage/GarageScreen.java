/*
 * Garage menu list, titled from the garage string. It offers a car button, bound to the outside
 * scene's car sprite, followed by the skateboard opener.
 */
package br.com.garbetia.baixarpouinfinito.network2.garage;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network2.garage.car.CarButton;
import br.com.garbetia.baixarpouinfinito.skateboard.SkateboardOpenAction;
import br.com.garbetia.baixarpouinfinito.outside.OutsideView;

import java.util.ArrayList;

public class GarageScreen extends ScrollList {
	public GarageScreen(App app, GameState screen, AppView view, Dialog2 parent) {
		super(app, screen, view, parent, true, app.getString(R.string.garage));
	}
	@Override
	protected ArrayList<Item> createItems() {
		// The cast has no check, so this list must be shown over an OutsideView. Its car sprite is
		// handed to the car button so later screens can change the car it shows.
		OutsideView view = (OutsideView) this.view;
		ArrayList<Item> items = new ArrayList<Item>();
		items.add(new CarButton(this, view.getCar()));
		items.add(new SkateboardOpenAction(this));
		return items;
	}
}
