/*
 * Describes the wheel catalogue as an item tree of type 35, the same type WheelItem reports. Its
 * sixteen groups are design ids 101–108 and 201–208, and getNode maps an encoded wheel value back
 * to its group.
 */
package br.com.garbetia.baixarpouinfinito.cars;

import br.com.garbetia.baixarpouinfinito.network2.ItemTree;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

import java.util.ArrayList;

public class WheelCatalog extends ItemTree {
    public WheelCatalog() {
        super(35);
    }

    @Override
    public Node getNode(int value) {
        // Value 7203 gives group 203.
        return new WheelGroup(WheelItem.extractIndex(value));
    }

    @Override
    public String getLabel(int values, int value) {
        // Both arguments are ignored; every label is the tree's name.
        return getName();
    }

    @Override
    public ArrayList<Node> getSubNodes() {
        ArrayList<Node> r = new ArrayList<Node>();
        for (int i = 101; i <= 108; i++) {
            r.add(new WheelGroup(i));
        }
        for (int i = 201; i <= 208; i++) {
            r.add(new WheelGroup(i));
        }
        return r;
    }

    @Override
    public boolean isSelectable(int value, int level) {
        return level >= 158;
    }

    @Override
    public ArrayList<Tile> getItems() {
        return null;
    }

    @Override
    public String getName() {
        return "carWhl";
    }

    @Override
    public boolean isLocked() {
        return true;
    }
}
