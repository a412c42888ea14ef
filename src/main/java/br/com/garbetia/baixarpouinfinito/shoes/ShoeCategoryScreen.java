/*
 * Scroll list showing one level of the shoe menu as ShoeSelectButtons, optionally preceded by a
 * RemoveButton. Once the list is built it starts a ShoeListLoader that fills in each button's
 * image and label in the background.
 */
package br.com.garbetia.baixarpouinfinito.shoes;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;

import java.util.ArrayList;

public class ShoeCategoryScreen extends ScrollList {

    private boolean showRemove;
    private Shoe shoe;
    /**
     * Children already computed by the caller; when present they are used instead of calling
     * shoe.getChildren again.
     */
    private ArrayList<Node> nodes;
    private ShoeSession session;

    public ShoeCategoryScreen(App app, GameState state, AppView view,
            Dialog2 parent, boolean showRemove, Shoe shoe, 
            ArrayList<Node> items, ShoeSession session) {
        super(app, state, view, parent, true, shoe == null ? App
                .getStringById(R.string.shoes) : shoe.getLabel());
        this.showRemove = showRemove;
        this.shoe = shoe;
        this.nodes = items;
        this.session = session;
    }

    @Override
    public ArrayList<Item> createItems() {
        ArrayList<Item> result = new ArrayList<Item>();
        // Remove is offered only when the caller asked for it and a piece is currently selected.
        if (showRemove && session.state.selectedItem != null)
            result.add(new RemoveButton(this, session));
        // Root screens (shoe null) use the owner's sub nodes, otherwise the passed list, otherwise
        // the shoe's children. Every node is cast to Shoe.
        for (Node sub : shoe == null ? session.state.owner.getSubNodes()
                : nodes != null ? nodes : shoe.getChildren()) {
            result.add(new ShoeSelectButton(this, (Shoe) sub, session));
        }
        // The loader iterates this same list, so it is started only after every button has been
        // added.
        new ShoeListLoader (this, result).start();
        return result;
    }

}
