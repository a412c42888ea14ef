/*
 * Abstract tree node whose level is kept in an EncodedCounter; subclasses supply child nodes and
 * tile items, and nodes are unselectable unless overridden.
 */
package br.com.garbetia.baixarpouinfinito.dialog;

import br.com.garbetia.baixarpouinfinito.graphics.EncodedCounter;

import java.util.ArrayList;

public abstract class Node {

	private EncodedCounter level;

	public int getValue() {
		return level.getValue();
	}

	public Node(int level) {
		this.level = new EncodedCounter(level);
	}

	public boolean isSelectable() {
		return false;
	}

	public abstract ArrayList<Node> getChildren();
	public abstract ArrayList<Tile> getItems();
}
