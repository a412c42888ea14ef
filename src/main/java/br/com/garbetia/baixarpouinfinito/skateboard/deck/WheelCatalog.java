/*
 * Item tree for deck designs. getNode trims an id to the digits its design uses and wraps it in a
 * SkateboardDesign, and getSubNodes lists designs 1 to 9 as the top level. The tree offers no
 * items of its own and uses one fixed name as every label. It reports itself as always locked, and
 * isSelectable passes that on.
 */
package br.com.garbetia.baixarpouinfinito.skateboard.deck;

import br.com.garbetia.baixarpouinfinito.network2.ItemTree;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

import java.util.ArrayList;

public class WheelCatalog extends ItemTree {

    public WheelCatalog() {
        super(46);
    }

    @Override
    public ArrayList<Tile> getItems() {
        // No items at this level: callers get null, not an empty list.
        return null;
    }

    @Override
    public Node getNode(int i) {
        Node design;
        // The low three digits pick the design. Designs 6 to 9 keep seven digits (the design plus
        // two color fields), 2 to 5 keep five (the design plus the first color), and others keep
        // only the design. Example: 1203002 % 1000 = 2, so the node is SkateboardDesign(1203002 %
        // 100000 = 3002).
        switch (i % 1000) {
            case 6:
            case 7:
            case 8:
            case 9:
                design = new SkateboardDesign(i % 10000000);
                break;
            case 2:
            case 3:
            case 4:
            case 5:
                design = new SkateboardDesign(i % 100000);
                break;
            default:
                design = new SkateboardDesign(i % 1000);
                break;
        }
        return design;
    }

    @Override
    public String getName() {
        return "sktbDk";
    }

    @Override
    public ArrayList<Node> getSubNodes() {
        // Nine bare designs, 1 to 9, with no color fields; getNode adds the fields back for deeper
        // ids.
        ArrayList<Node> arrayList = new ArrayList();
        arrayList.add(new SkateboardDesign(1));
        arrayList.add(new SkateboardDesign(2));
        arrayList.add(new SkateboardDesign(3));
        arrayList.add(new SkateboardDesign(4));
        arrayList.add(new SkateboardDesign(5));
        arrayList.add(new SkateboardDesign(6));
        arrayList.add(new SkateboardDesign(7));
        arrayList.add(new SkateboardDesign(8));
        arrayList.add(new SkateboardDesign(9));
        return arrayList;
    }

    @Override
    public String getLabel(int i, int i2) {
        return getName();
    }

    @Override
    public boolean isSelectable(int i, int i2) {
        // Selectability follows isLocked, which returns true, so every pair is selectable.
        return isLocked();
    }

    @Override
    public boolean isLocked() {
        return true;
    }
}
