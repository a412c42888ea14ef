/*
 * The root of the eyelash tree, built with 6, the same number EyelashItem.getType returns. It
 * lists three EyelashSets valued 100, 200 and 300, has no tiles of its own and always reports
 * itself as locked.
 */
package br.com.garbetia.baixarpouinfinito.g.d.eyelashes;

import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.network2.ItemTree;

import java.util.ArrayList;

public class EyelashGrid extends ItemTree
{
	public EyelashGrid() {
		super(6);
	}

	@Override
	public Node getNode(int value) {
		// Rounds a value down to its hundred to find the set it belongs to, so 215 gives
		// EyelashSet(200).
		return new EyelashSet((value / 100) * 100);
	}
	
	@Override
	public String getLabel(int value, int idx) {
		// Every value and index shares the grid's own name as its label.
		return getName();
	}

	@Override
	public boolean isSelectable(int v, int i) {
		return i >= 166;
	}

	@Override
	public ArrayList<Node> getSubNodes() {
		ArrayList<Node> sets = new ArrayList<Node>();
		sets.add(new EyelashSet(100));
		sets.add(new EyelashSet(200));
		sets.add(new EyelashSet(300));
		return sets;
	}

	@Override
	public String getName() {
		return "eyelashes";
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
