/*
 * Item tree for the car models, constructed with 33, the same number CarModel.getType returns. It
 * lists the four model tiles and names itself carMod.
 */
package br.com.garbetia.baixarpouinfinito.network2.garage.car;

import br.com.garbetia.baixarpouinfinito.network2.ItemTree;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.car.model.CarModelFour;
import br.com.garbetia.baixarpouinfinito.car.model.CarModelOne;
import br.com.garbetia.baixarpouinfinito.car.model.CarModelThree;
import br.com.garbetia.baixarpouinfinito.car.model.CarModelTwo;

import java.util.ArrayList;

public class CarModGroup extends ItemTree {
	@Override
	public ArrayList<Tile> getItems() {
		// A fresh list is built on each call, and the tiles come back in this order.
		ArrayList<Tile> items = new ArrayList<Tile>();
		items.add(new CarModelThree());
		items.add(new CarModelOne());
		items.add(new CarModelTwo());
		items.add(new CarModelFour());
		return items;
	}
	public CarModGroup() {
		super(33);
	}
	@Override
	public Node getNode(int rank) {
		// No nodes or sub-nodes are offered: this method and getSubNodes both return null, so
		// callers must handle null.
		return null;
	}
	@Override
	public String getName() {
		return "carMod";
	}
	@Override
	public String getLabel(int slot, int rank) {
		return getName();
	}
	@Override
	public ArrayList<Node> getSubNodes() {
		return null;
	}
}
