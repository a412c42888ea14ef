/*
 * Root of the wig catalog: it lists the ten top-level styles, turns a rank into a Wig node by its
 * style id, and allows selection only from user level 172.
 */
package br.com.garbetia.baixarpouinfinito.state;

import br.com.garbetia.baixarpouinfinito.network2.ItemTree;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

import java.util.ArrayList;

public class WigCatalog extends ItemTree {
	
	public WigCatalog() {
		super(18);
	}
	
	@Override
	public boolean isLocked() {
		return true;
	}

	@Override
	public int adjust(int val, int level2, int level) {
		// Moves the digits below the hundreds up by three places and the hundreds down by one
		if (level < 172) {
			// For val = 1234 below level 172: b = 1200, and the result is 34 * 1000 + 120 = 34120.
			int b = val / 100 * 100;
			return (val - b) * 1000 + b / 10;
		}
		return val;
	}

	@Override
	public Node getNode(int rank) {
		// rank % 1000 keeps only the style id, so a coloured rank such as 50505100 maps back to
		// style node 100.
		return new Wig(rank % 1000);
	}

	@Override
	public String getLabel(int p1, int p2) {
		return getName();
	}

	@Override
	public ArrayList<Node> getSubNodes() {
		ArrayList<Node> list = new ArrayList<Node>();
		list.add(new Wig(10));
		list.add(new Wig(20));
		list.add(new Wig(30));
		list.add(new Wig(100));
		list.add(new Wig(40));
		list.add(new Wig(50));
		list.add(new Wig(60));
		list.add(new Wig(70));
		list.add(new Wig(80));
		list.add(new Wig(90));
		return list;
	}

	@Override
	public boolean isSelectable(int nodeId, int userLevel) {
		return userLevel >= 172;
	}

	@Override
	public ArrayList<Tile> getItems() {
		return null;
	}

	@Override
	public String getName() {
		return "wigs";
	}
}
