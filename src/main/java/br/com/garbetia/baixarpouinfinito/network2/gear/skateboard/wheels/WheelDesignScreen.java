/*
 * Screen listing the buyable wheel parts of one leaf design, titled with the design's label.
 * createItems turns each part from WheelDesign.getItems into the save's slot for it. It records
 * those slots in the shared PersistTask.items, which WheelSelectScreen pages through, and wraps
 * each slot in a WheelItemView. A WheelLoadThread then loads the rows' images and labels in the
 * background.
 */
package br.com.garbetia.baixarpouinfinito.network2.gear.skateboard.wheels;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;

import java.util.ArrayList;
import java.util.Iterator;

public class WheelDesignScreen extends ScrollList {
    private WheelDesign design;
    private PersistTask holder;

    public WheelDesignScreen(App app, GameState gameState, AppView appView, Dialog2 dialog2, WheelDesign wheelDesign,
            PersistTask wheelHolder) {
        super(app, gameState, appView, dialog2, true, wheelDesign.getLabel());
        this.design = wheelDesign;
        this.holder = wheelHolder;
    }

    @Override
    public ArrayList<Item> createItems() {
        ArrayList<Item> arrayList = new ArrayList<Item>();
        // A new list each time, so PersistTask.items holds exactly this screen's slots in the same
        // order as the rows.
        this.holder.items = new ArrayList<LockableItem>();
        for (Tile tile : this.design.getItems()) {
            WheelSlot wheelSlot = (WheelSlot) this.holder.save.getOrCreate(tile);
            this.holder.items.add(wheelSlot);
            arrayList.add(new WheelItemView(this, wheelSlot, this.holder));
        }
        // Started before the list is returned. Rows stay blank until their own load finishes.
        new WheelLoadThread(this, arrayList).start();
        return arrayList;
    }

    @Override
    public void dismiss() {
        // When dismissed is already set, every row's price line is recomputed from its slot before
        // the base dismissal runs. The cast holds because createItems adds only WheelItemView
        // rows.
        if (this.dismissed) {
            Iterator it = this.items.iterator();
            while (it.hasNext())
                ((WheelItemView) ((Item) it.next())).updateLabels();
        }
        super.dismiss();
    }
}
