/*
 * Root of the pillow catalog tree, handing out PillowItem nodes and never tiles directly.
 */
package br.com.garbetia.baixarpouinfinito.pillows;

import br.com.garbetia.baixarpouinfinito.network2.ItemTree;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

import java.util.ArrayList;

// the general catalog of pillow types and colors
public class PillowCatalog extends ItemTree {

	/**
	 * 45 is the same type number Pillow.getType() returns.
	 */
	public PillowCatalog() {
		super(45);
	}

	@Override
	public String getName() {
		return "pilw";
	}

	@Override
	public Node getNode(int code) {
		// Drops part 3 from a full pillow code, so 1818118 % 100000 = 18118 becomes the node that
		// owns colour pair 18/18.
		return new PillowItem(code % 100000);
	}

	@Override
	public String getLabel(int i, int j) {
		return getName();
	}

	@Override
	public ArrayList<Node> getSubNodes() {
		ArrayList<Node> nodes = new ArrayList<Node>();
		// The single top-level node is code 100, the root whose children are the first-level
		// colours.
		nodes.add(new PillowItem(100));
		return nodes;
	}

	@Override
	public boolean isSelectable(int i, int j) {
		return true;
	}

	@Override
	public ArrayList<Tile> getItems() {
		return null;
	}

	@Override
	public boolean isLocked() {
		return true;
	}
}
