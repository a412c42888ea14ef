/*
 * The root of the mask item tree, with three fixed sub-nodes; any node lookup becomes a MaskItem.
 */
package br.com.garbetia.baixarpouinfinito.mask;

import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.network2.ItemTree;

import java.util.ArrayList;

public class MaskDataSource extends ItemTree {
    
    public MaskDataSource() {
        super(48);
    }

    @Override
    public Node getNode(int value) {
        // Only the value modulo 1000 reaches MaskItem, e.g. 2003 gives MaskItem(3).
        return new MaskItem(value % 1000);
    }

    @Override
    public String getLabel(int value, int screenDensity) {
        // Ignores both arguments.
        return this.getName();
    }

    @Override
    public ArrayList<Node> getSubNodes() {
        // Builds a new list of MaskItems 1, 2 and 3 on every call.
        ArrayList<Node> list = new ArrayList<Node>();
        list.add(new MaskItem(1));
        list.add(new MaskItem(2));
        list.add(new MaskItem(3));
        return list;
    }

    @Override
    public boolean isSelectable(int itemId, int idSO) {
        return true;
    }

    @Override
    public ArrayList<Tile> getItems() {
        // The root has no tiles of its own; its content is reached through getSubNodes.
        return null;
    }

    @Override
    public String getName() {
        return "masks";
    }

    @Override
    public boolean isLocked() {
        return true;
    }
}
