/*
 * ItemTree for category 44 that supplies the eight root shoes in a fixed display order. It
 * rebuilds a Shoe menu node from a piece id by stripping the digits the piece adds on top of its
 * leaf.
 */
package br.com.garbetia.baixarpouinfinito.shoes;

import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.network2.ItemTree;

import java.util.ArrayList;

public class ShoeProvider extends ItemTree {

    public ShoeProvider() {
        super(44);
    }
    
    @Override
    public Node getNode(int id) {
        // Kind 2 pieces add size digits, so mod 100000 keeps type and color (1205040 gives 5040).
        // Kind 3 pieces add level digits, so mod 10000000 keeps type, color and size (180503060
        // gives 503060).
        int kind = ShoePiece.getPieceKind(id % 1000);
        return kind == 2 ? new Shoe(id % 100000) 
                         : new Shoe(id % 10000000);
    }

    @Override
    public String getLabel(int parentId, int id) {
        // Every label is "shoes" regardless of the ids.
        return getName();
    }

    @Override
    public ArrayList<Node> getSubNodes() {
        ArrayList<Node> result = new ArrayList<Node>();
        // The root list order is the order the buttons appear in.
        result.add(new Shoe(60));
        result.add(new Shoe(61));
        result.add(new Shoe(40));
        result.add(new Shoe(10));
        result.add(new Shoe(50));
        result.add(new Shoe(20));
        result.add(new Shoe(70));
        result.add(new Shoe(30));
        return result;
    }

    @Override
    public boolean isSelectable(int parentId, int id) {
        return true;
    }

    @Override
    public ArrayList<Tile> getItems() {
        // The root itself holds no pieces; pieces come from the leaf Shoe nodes.
        return null;
    }

    @Override
    public String getName() {
        return "shoes";
    }

    @Override
    public boolean isLocked() {
        return true;
    }

}
