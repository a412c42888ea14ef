/*
 * Lists the Headband tiles of a Combination as HeadbandItem rows. createItems replaces
 * context.items with the LockableItems for these tiles; HeadbandSelect hands that list to
 * ItemDialog. ItemLoader then loads each row's image on a background thread. dismiss refreshes the
 * rows' status labels.
 */
package br.com.garbetia.baixarpouinfinito.headbands;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

import java.util.ArrayList;

public class CombinationScreen extends ScrollList {

    private Combination combo;
    private HeadbandContext context;

    public CombinationScreen(App app, GameState screen, AppView view, Dialog2 parent,
            Combination combo, HeadbandContext context) {
        super(app, screen, view, parent, true, combo.getName());
        this.combo = combo;
        this.context = context;
    }

    @Override
    public ArrayList<Item> createItems() {
        ArrayList<Item> items = new ArrayList<Item>();

        // A fresh list per screen, so a HeadbandSelect opened from here works with this screen's
        // headbands only.
        context.items = new ArrayList<LockableItem>();
        for (Tile o : combo.getItems()) {
            // getOrCreate hands back the manager's holder for the tile. The cast relies on
            // HeadbandManager.createItem building HeadbandHolders.
            LockableItem item = context.manager.getOrCreate(o);
            context.items.add(item);
            items.add(new HeadbandItem(this, (HeadbandHolder)item, context));
        }

        // Rows draw nothing until their load call finishes on this thread.
        new ItemLoader(this, items).start();

        return items;
    }

    @Override
    public void dismiss() {
        // Only when the inherited dismissed flag is already set, each row's price/owned/lock label
        // is recomputed before the base dismiss runs. Every item is a HeadbandItem, since
        // createItems adds no other kind.
        if (dismissed) {
            for (Item item : items) {
                ((HeadbandItem)item).refreshLabel();
            }
        }

        super.dismiss();
    }
}
