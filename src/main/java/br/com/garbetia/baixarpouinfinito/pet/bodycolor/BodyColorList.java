/*
 * Tree of 20 body color tiles with no nodes or sub-nodes, reporting every entry as selectable and
 * the tree as locked.
 */
package br.com.garbetia.baixarpouinfinito.pet.bodycolor;

import br.com.garbetia.baixarpouinfinito.network2.ItemTree;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

import java.util.ArrayList;

public class BodyColorList extends ItemTree {

    public BodyColorList() {

        // The same type number that BodyColorItem.getType returns.
        super(40);
    }

    @Override
    public Node getNode(int level) {

        return null;
    }

    @Override
    public String getLabel(int level, int item) {

        // Level and item are ignored, so every label is the tree name.
        return getName();
    }

    @Override
    public ArrayList<Node> getSubNodes() {

        return null;
    }

    @Override
    public boolean isSelectable(int level, int item) {

        return true;
    }

    @Override
    public ArrayList<Tile> getItems() {

        ArrayList<Tile> items = new ArrayList<Tile>();

        // Ranks run from 1 to 20, and each call builds new tile objects.
        for (int i = 1; i <= 20; i++) {

            items.add(new BodyColorItem(i));
        }

        return items;
    }

    @Override
    public String getName() {

        return "bodCol";
    }

    @Override
    public boolean isLocked() {

        return true;
    }
}
