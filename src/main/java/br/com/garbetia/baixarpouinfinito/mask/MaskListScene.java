/*
 * A scrolling list of mask nodes, optionally led by a remove row, that starts a background preview
 * loader as soon as its rows are built. With no category it lists the shop owner's sub-nodes.
 * Otherwise it lists the given node list or the category's children.
 */
package br.com.garbetia.baixarpouinfinito.mask;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;

import java.util.ArrayList;

public class MaskListScene extends ScrollList {
    
    private boolean showRemove;

    private MaskItem category;

    private ArrayList<Node> items;

    private MaskContext owner;
    
    public MaskListScene(App app, GameState scene, AppView view, Dialog2 parent,
            boolean showRemove, MaskItem category, ArrayList<Node> items,
            MaskContext owner) {
        // A null category marks the top level, titled with the string named "masks".
        super(app, scene, view, parent, true, category == null ? App
                .getStringByName("masks") : category.getTitle());
        
        this.showRemove = showRemove;
        this.category = category;
        this.items = items;
        this.owner = owner;
    }

    @Override
    public ArrayList<Item> createItems() {
        // This local list shadows the items field, which is read below as this.items.
        final ArrayList<Item> items = new ArrayList<Item>();

        // The remove row comes first and appears only when removal is allowed and a mask is
        // currently selected.
        if (this.showRemove && this.owner.shop.selected != null)
            items.add(new RemoveMaskButton(this, this.owner));

        // With a category, a non-null items list takes precedence over the category's own
        // children.
        final ArrayList<Node> list = this.category == null ?
                this.owner.shop.owner.getSubNodes() : this.items != null ?
                        this.items : this.category.getChildren();

        for (Node item : list) {
            // Every node must be a MaskItem, or the cast throws ClassCastException.
            items.add(new MaskButton(this, (MaskItem) item, this.owner));
        }
        
        // The loader gets this same list and starts before it is returned, so previews load while
        // the scene already holds its rows.
        new ItemsLoaderThread(this, items).start();

        return items;
    }
}
