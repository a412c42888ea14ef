/*
 * Item tree of type 27 that holds a flat list of eyeshadows: it has no nodes or subnodes, is
 * always locked and is labelled by its name.
 */
package br.com.garbetia.baixarpouinfinito.eyeshadow;

import java.util.ArrayList;

import br.com.garbetia.baixarpouinfinito.network2.ItemTree;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

public class EyeshadowCategory extends ItemTree {

	public EyeshadowCategory() {
		super(27);
	}

	@Override
	public Node getNode(int aRank) {
		return null;
	}

	@Override
	public boolean isLocked() {
		return true;
	}

	@Override
	public String getLabel(int aRank, int aType) {
		return getName();
	}

	@Override
	public ArrayList<Node> getSubNodes() {
		return null;
	}

	@Override
	public boolean isSelectable(int aRank, int aType) {
		return aType >= 166;
	}

	@Override
	public ArrayList<Tile> getItems() {
		// Builds a new list on each call: twenty EyeshadowItems with ranks 101 to 120, which
		// EyeshadowItem maps back to shade indexes 1 to 20.
		ArrayList<Tile> shades = new ArrayList<Tile>();
		for(int i = 1; i <= 20; i++) {
			shades.add(new EyeshadowItem(i + 100));
		}
		
		return shades;
	}

	@Override
	public String getName() {
		return "eyeshadows";
	}

}
