/*
 * Fixed catalog of the mini-games under type code 9, with no nodes or sub-nodes; the label is
 * always the name. getItems builds a fresh list of 32 GameInfo entries on each call. Each argument
 * from 1 to 32 appears exactly once, and the list is not in numeric order.
 */
package br.com.garbetia.baixarpouinfinito.game2;

import br.com.garbetia.baixarpouinfinito.network2.ItemTree;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

import java.util.ArrayList;

public class GameCatalog extends ItemTree {

    public GameCatalog() {
        super(9);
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
    public ArrayList<Tile> getItems() {
        // The order matters: GameSelectMenu gives earlier entries a larger sort term, so among
        // otherwise equal games the one listed first comes first. GameProgress.parseState also
        // walks this list to create missing items.
        ArrayList<Tile> items = new ArrayList<Tile>();
        items.add(new GameInfo(2));
        items.add(new GameInfo(20));
        items.add(new GameInfo(19));
        items.add(new GameInfo(25));
        items.add(new GameInfo(30));
        items.add(new GameInfo(4));
        items.add(new GameInfo(11));
        items.add(new GameInfo(12));
        items.add(new GameInfo(21));
        items.add(new GameInfo(17));
        items.add(new GameInfo(22));
        items.add(new GameInfo(24));
        items.add(new GameInfo(23));
        items.add(new GameInfo(5));
        items.add(new GameInfo(7));
        items.add(new GameInfo(29));
        items.add(new GameInfo(27));
        items.add(new GameInfo(3));
        items.add(new GameInfo(16));
        items.add(new GameInfo(31));
        items.add(new GameInfo(26));
        items.add(new GameInfo(15));
        items.add(new GameInfo(18));
        items.add(new GameInfo(14));
        items.add(new GameInfo(32));
        items.add(new GameInfo(10));
        items.add(new GameInfo(13));
        items.add(new GameInfo(1));
        items.add(new GameInfo(6));
        items.add(new GameInfo(28));
        items.add(new GameInfo(8));
        items.add(new GameInfo(9));
        return items;
    }

    @Override
    public String getName() {
        return "games";
    }
}
