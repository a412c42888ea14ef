/*
 * Item tree with id 47 for skateboard wheel designs: it is always locked and always selectable,
 * has no item list, builds WheelDesign nodes from ids, and offers designs 1 to 5 as sub-nodes.
 */
package br.com.garbetia.baixarpouinfinito.network2.gear.skateboard.wheels;

import br.com.garbetia.baixarpouinfinito.network2.ItemTree;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

import java.util.ArrayList;

public class StageConfig extends ItemTree {

	public StageConfig() {
		super(47);
	}

	@Override
	public boolean isSelectable(int index, int node_id) {
		// isLocked always returns true, so every index and node counts as selectable.
		return isLocked();
	}

	@Override
	public ArrayList<Tile> getItems() {
		return null;
	}

	@Override
	public boolean isLocked() {
		return true;
	}

	@Override
	public Node getNode(int index_or_id) {
		Node n;
		// Ids whose last three digits are 2 to 5 keep up to five digits: 1003 gives
		// WheelDesign(1003), while 1007 gives WheelDesign(7).
		switch (index_or_id % 1000) {
		case 2:
		case 3:
		case 4:
		case 5:
			n = new WheelDesign(index_or_id % 100000);
			break;
		default:
			n = new WheelDesign(index_or_id % 1000);
		}
		return n;
	}

	@Override
	public String getName() {
		return "sktbWl";
	}

	@Override
	public String getLabel(int index_or_id, int level) {
		// Every id and level gets the same name.
		return getName();
	}

	@Override
	public ArrayList<Node> getSubNodes() {
		// Each call builds a new list with new nodes.
		ArrayList<Node> p = new ArrayList<Node>();
		p.add(new WheelDesign(1));
		p.add(new WheelDesign(2));
		p.add(new WheelDesign(3));
		p.add(new WheelDesign(4));
		p.add(new WheelDesign(5));
		return p;
	}
}
