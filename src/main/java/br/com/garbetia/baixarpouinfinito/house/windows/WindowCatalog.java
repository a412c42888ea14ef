/*
 * Catalog of window items under type 38, the same type that Window reports. It lists five design
 * nodes, 10, 11, 12, 20 and 30, which are the designs priced in Window, and holds no items of its
 * own because the colors come from each WindowSet.
 */
package br.com.garbetia.baixarpouinfinito.house.windows;

import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.network2.ItemTree;

import java.util.ArrayList;

public class WindowCatalog extends ItemTree {

    public WindowCatalog() {
        super(38);
    }

    @Override
    public Node getNode(int type3) {
        // Removes the color part from a packed id so the node is built from the design alone; for
        // example, 5012 gives WindowSet(12).
        return new WindowSet(Window.decodeIndex(type3));
    }

    @Override
    public String getLabel(int type3, int rank) {
        return getName();
    }

    @Override
    public ArrayList<Node> getSubNodes() {
        ArrayList<Node> list = new ArrayList<>();
        list.add(new WindowSet(10));
        list.add(new WindowSet(11));
        list.add(new WindowSet(12));
        list.add(new WindowSet(20));
        list.add(new WindowSet(30));
        return list;
    }

    @Override
    public boolean isSelectable(int type3, int rank) {
        return rank >= 160;
    }

    @Override
    public ArrayList<Tile> getItems() {
        return null;
    }

    @Override
    public String getName() {
        return "windows";
    }

    @Override
    public boolean isLocked() {
        return true;
    }
}
