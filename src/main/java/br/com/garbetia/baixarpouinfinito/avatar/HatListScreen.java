/*
 * A scrolling screen, titled with the hat's display name, that lists the tiles of one leaf hat
 * node as slots backed by store entries.
 */
package br.com.garbetia.baixarpouinfinito.avatar;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;

import java.util.ArrayList;

public class HatListScreen extends ScrollList {
    private HatSession panel;
    private Hat hat;

    public HatListScreen(App app, GameState config, AppView view, Dialog2 parent, Hat hat, HatSession panel) {
        super(app, config, view, parent, true, hat.getDisplayName());
        this.hat = hat;
        this.panel = panel;
    }

    @Override
    public ArrayList<Item> createItems() {
        ArrayList<Item> list = new ArrayList<Item>();
        // panel.items is replaced on each build, so it holds only this screen's store entries.
        // Each tile goes through store.getOrCreate and is cast to HatItemNode for its slot.
        panel.items = new ArrayList<LockableItem>();
        for (Tile item : hat.getItems()) {
            LockableItem d = panel.store.getOrCreate(item);
            panel.items.add(d);
            list.add(new HatSlotView(this, (HatItemNode) d, panel));
        }
        // Slots are shown on a background thread, which can still be running after the list is
        // returned.
        new ItemLoader(this, list).start();
        return list;
    }

    @Override
    public void dismiss() {
        // Slot labels are refreshed only when the screen is already marked dismissed, and before
        // the base dismissal runs.
        if (dismissed) {
            for (Item item : items) {
                ((HatSlotView) item).updateLabel();
            }
        }
        super.dismiss();
    }
}
