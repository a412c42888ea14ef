/*
 * A group of eyelash items keyed by a hundreds value. It yields 20 EyelashItems with indices 1 to
 * 20, has no child nodes, and maps 100, 200 and 300 to display labels.
 */
package br.com.garbetia.baixarpouinfinito.g.d.eyelashes;

import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

import java.util.ArrayList;

public class EyelashSet extends Node {
	public EyelashSet(int value) {
		super(value);
	}

	@Override
	public ArrayList<Tile> getItems() {
		ArrayList<Tile> items = new ArrayList<Tile>();
		for (int i = 1; i <= 20; i++)
			items.add(new EyelashItem(this, i));
		return items;
	}
	
	@Override
	public ArrayList<Node> getChildren() {
		return null;
	}
	
	public String getLabel() {
		// Any other value keeps the empty label, which EyelashScene would then use as its title.
		String label = "";
		switch (getValue()) {
			case 100:
				label = "Lilly";
				break;
			case 200:
				label = "Rachel";
				break;
			case 300:
				label = "Amanda";
				break;
		}
		return label;
	}
}
