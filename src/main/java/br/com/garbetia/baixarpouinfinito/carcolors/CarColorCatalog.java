/*
 * Describes the car colors as an item tree of twenty color entries, ranked 1 to 20 and built fresh
 * on each getItems call. It passes 34 to its parent, the same number CarColorItem returns as its
 * type.
 */
package br.com.garbetia.baixarpouinfinito.carcolors;

import br.com.garbetia.baixarpouinfinito.network2.ItemTree;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

import java.util.ArrayList;

public class CarColorCatalog extends ItemTree {

	public CarColorCatalog() {
		super(34);
	}

	@Override
	public ArrayList<Tile> getItems() {
		ArrayList<Tile> items = new ArrayList<Tile>();
		for (int i = 1; i <= 20; i++) {
			items.add(new CarColorItem(i));
		}
		return items;
	}

	@Override
	public Node getNode(int level) {
		return null;
	}

	@Override
	public ArrayList<Node> getSubNodes() {
		return null;
	}

	@Override
	public String getName() {
		return "carCol";
	}

	@Override
	public boolean isLocked() {
		return true;
	}

	@Override
	public boolean isSelectable(int rank, int level) {
		// 36 + 122 is 158, so level 157 is not selectable and level 158 is.
		if (level >= 36 + 122)
			return true;
		return false;
	}

	@Override
	public String getLabel(int rank, int limit) {
		return getName();
	}

}
