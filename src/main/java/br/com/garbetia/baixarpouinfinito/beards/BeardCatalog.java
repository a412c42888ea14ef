/*
 * Root node of the beard catalogue for item type 36. It offers three styles with values 10, 20 and
 * 30, and turns an encoded item id back into its style node.
 */
package br.com.garbetia.baixarpouinfinito.beards;

import br.com.garbetia.baixarpouinfinito.network2.ItemTree;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

import java.util.ArrayList;

public class BeardCatalog extends ItemTree {

    public BeardCatalog() {
        
        super(36);
    }

    @Override
    public Node getNode(int order) {
        
        // decodeIndex keeps the low three digits of the id, which hold the style, so an order of
        // 7020 gives BeardStyle(20).
        return new BeardStyle(BeardItem.decodeIndex(order));
    }

    @Override
    public String getLabel(int level, int price) {
        
        return getName();
    }

    @Override
    public ArrayList<Node> getSubNodes() {
        
        ArrayList<Node> list = new ArrayList<Node>();

        // These values must match the cases in BeardItem and BeardStyle, because any other value
        // gets price 0, bonus 0 and an empty title there.
        list.add(new BeardStyle(10));
        list.add(new BeardStyle(20));
        list.add(new BeardStyle(30));

        return list;
    }

    @Override
    public boolean isSelectable(int level, int price) {
        
        // The result depends on price alone, for example 158 is selectable and 157 is not. The
        // level is ignored.
        return price >= 158;
    }

    @Override
    public ArrayList<Tile> getItems() {
        
        return null;
    }

    @Override
    public String getName() {
        
        return "beards";
    }

    @Override
    public boolean isLocked() {
        
        return true;
    }
}
