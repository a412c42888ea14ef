/*
 * Scroll list of CombinationButtons for one level of the headband tree. The title is the localized
 * "headbands" string at the root, otherwise the combo's name. Nodes come from the catalog root, a
 * list already built by CombinationButton, or combo.getChildren(), in that order of preference.
 * PreviewLoader then fills in the rows' images on a background thread.
 */
package br.com.garbetia.baixarpouinfinito.headbands;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.dialog.Node;

import java.util.ArrayList;

public class HeadbandsScreen extends ScrollList {

    private Combination combo;
    private ArrayList<Node> combos;
    private HeadbandContext context;
    private boolean showRemove;

    public HeadbandsScreen(App app, GameState screen, AppView view, Dialog2 parent,
            boolean showRemove, Combination combo, ArrayList<Node> combos,
            HeadbandContext context) {
        super(app, screen, view, parent, true, (combo == null) ?
              App.getStringByName("headbands") : combo.getName());
        this.showRemove = showRemove;
        this.combo = combo;
        this.combos = combos;
        this.context = context;
    }

    @Override
    public ArrayList<Item> createItems() {
        ArrayList<Item> items = new ArrayList<Item>();

        // The remove row is offered only on the top-level list and only while a headband is worn.
        if (showRemove) {
            if (context.manager.selected != null) {
                items.add(new RemoveButton(this, context));
            }
        }

        ArrayList<Node> list = null;
        
        if (combo == null) {
            list = context.manager.owner.getSubNodes();
        } else if (combos != null) {
            // Uses the list CombinationButton already built instead of calling getChildren again.
            list = combos;
        } else {
            list = combo.getChildren();
        }

        // The cast relies on every node being a Combination, as HeadbandCatalog.getSubNodes and
        // Combination.getChildren produce.
        for (Node obj : list) {
            items.add(new CombinationButton(this, (Combination)obj, context));
        }

        // The loader skips rows that are not CombinationButtons, such as the RemoveButton.
        new PreviewLoader(this, items).start();

        return items;
    }
}
