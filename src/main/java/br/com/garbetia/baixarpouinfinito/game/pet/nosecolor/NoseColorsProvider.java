/*
 * Flat item source for nose colors under id 42. It has no nodes or subnodes, every item is
 * selectable, it always reports itself locked, and its label for any item is its name.
 */
package br.com.garbetia.baixarpouinfinito.game.pet.nosecolor;

import java.util.ArrayList;

import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.network2.ItemTree;

public class NoseColorsProvider extends ItemTree {

    public NoseColorsProvider() {
        super(42);
    }

    @Override
    public Node getNode(int index) {
        return null;
    }

    @Override
    public String getLabel(int item, int idx) {
        return getName();
    }

    @Override
    public ArrayList<Node> getSubNodes() {
        return null;
    }

    @Override
    public boolean isSelectable(int item, int idx) {
        return true;
    }

    @Override
    public ArrayList<Tile> getItems() {
        ArrayList<Tile> items = new ArrayList<Tile>();

        for (int i = 1; i <= 20; i++) {
            items.add(new NoseColorItem(i));
        }

        return items;
    }

    @Override
    public String getName() {
        return "nosCol";
    }

    @Override
    public boolean isLocked() {
        return true;
    }
}
