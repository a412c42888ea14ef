/*
 * Fixed catalog of the three terrain types, ids 1 to 3, under type code 32, which is the same
 * value TerrainType.getType returns. It has no nodes or sub-nodes and always reports itself
 * locked. getItems builds a fresh list on every call.
 */
package br.com.garbetia.baixarpouinfinito.game.terrain;

import br.com.garbetia.baixarpouinfinito.network2.ItemTree;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

import java.util.ArrayList;

public class TerrainCatalog extends ItemTree {

    public TerrainCatalog() {
        super(32);
    }

    @Override
    public Node getNode(int id) {
        return null;
    }

    @Override
    public String getLabel(int count, int level) {
        return getName();
    }

    @Override
    public ArrayList<Node> getSubNodes() {
        return null;
    }

    @Override
    public boolean isLocked() {
        return true;
    }

    @Override
    public boolean isSelectable(int level, int selection) {
        // Returns true only for selections of 158 and up; the level argument is not consulted.
        return selection >= 158;
    }

    @Override
    public ArrayList<Tile> getItems() {
        ArrayList<Tile> list = new ArrayList<Tile>();
        list.add(new TerrainType(1));
        list.add(new TerrainType(2));
        list.add(new TerrainType(3));
        return list;
    }

    @Override
    public String getName() {
        return "gamTer";
    }
}
