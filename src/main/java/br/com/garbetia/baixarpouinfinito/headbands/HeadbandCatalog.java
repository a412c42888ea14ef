/*
 * Root ItemTree for headbands, built with type 10, the same value Headband.getType returns. Its
 * five subnodes are the bare Combinations for item indices 1 to 5, which HeadbandsScreen shows at
 * the top level. The root offers no tiles of its own.
 */
package br.com.garbetia.baixarpouinfinito.headbands;

import br.com.garbetia.baixarpouinfinito.network2.ItemTree;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

import java.util.ArrayList;

public class HeadbandCatalog extends ItemTree {

    public HeadbandCatalog() {
        super(10);
    }

    @Override
    public Node getNode(int value) {
        // Keeps only the item index, so getNode(1203004) returns the bare node Combination(4).
        return new Combination(value % 1000);
    }

    @Override
    public ArrayList<Tile> getItems() { return null; }

    @Override
    public String getName() { return "hedban"; }

    @Override
    public String getLabel(int category, int subcategory) {
        return getName();
    }

    @Override
    public ArrayList<Node> getSubNodes() {
        ArrayList<Node> list = new ArrayList<Node>();
        list.add(new Combination(1));
        list.add(new Combination(2));
        list.add(new Combination(3));
        list.add(new Combination(4));
        list.add(new Combination(5));
        return list;
    }

    @Override
    public boolean isLocked() { return true; }

    @Override
    public boolean isSelectable(int category, int subcategory) { return true; }
}
