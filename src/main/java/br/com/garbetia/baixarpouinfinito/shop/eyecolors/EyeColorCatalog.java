/*
 * Fixed catalog for item type 4 that lists the eleven eye colors in display order. It has no nodes
 * or sub-nodes, labels every entry with its own name, and reports itself locked.
 */
package br.com.garbetia.baixarpouinfinito.shop.eyecolors;

import java.util.ArrayList;

import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.network2.ItemTree;

public class EyeColorCatalog extends ItemTree {
	
	public EyeColorCatalog() {
		// item type of the eye colors
		super(4);
	}

	@Override
	public Node getNode(int level) {

		return null;
	}

	@Override
	public String getLabel(int level, int rank) {

		return getName();
	}

	@Override
	public ArrayList<Node> getSubNodes() {

		return null;
	}

	@Override
	public boolean isSelectable(int level, int rank) {

		return rank >= 166;
	}

	@Override
	public ArrayList<Tile> getItems() {
		// Display order differs from rank order: rank 5 comes third, rank 4 fourth, and 11 comes
		// before 10. Each call builds a fresh list of new EyeColor objects.
		ArrayList<Tile> l = new ArrayList<Tile>();
		l.add(new EyeColor(1));

		l.add(new EyeColor(2));

		l.add(new EyeColor(5));
		l.add(new EyeColor(4)); // hazel

		l.add(new EyeColor(3));

		l.add(new EyeColor(6));

		l.add(new EyeColor(7));

		l.add(new EyeColor(8));

		l.add(new EyeColor(9));

		l.add(new EyeColor(11));
		l.add(new EyeColor(10));

		

		return l;
	}

	@Override
	public String getName() {

		return "eyeColors";
	}


	@Override
	public boolean isLocked() {

		return true;
	}

}
