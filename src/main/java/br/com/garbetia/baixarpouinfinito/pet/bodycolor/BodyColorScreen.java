/*
 * Lists one widget per body color slot of the shared task's inventory. createItems also refills
 * the task's items list with those same slots, which BodyColorEditor pages through. dismiss
 * refreshes every widget's icon and price text when the screen has been dismissed.
 */
package br.com.garbetia.baixarpouinfinito.pet.bodycolor;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.pet.PetPurchaseTask;

import java.util.ArrayList;

public class BodyColorScreen extends ScrollList {

    private PetPurchaseTask colorStore;

    public BodyColorScreen(App app, GameState state, AppView appView, Dialog2 parent, PetPurchaseTask colorStore) {

        super(app, state, appView, parent, true, app.getString(R.string.pet_body_colors));

        this.colorStore = colorStore;

    }

    @Override
    public ArrayList<Item> createItems() {

        ArrayList<Item> widgets = new ArrayList<Item>();

        // A fresh list on each build keeps the editor's slots in step with the widgets; without
        // it, slots from an earlier build would be appended again.
        colorStore.items = new ArrayList<LockableItem>();

        BodyColorSet bodyColorList = colorStore.owner.getBodyList();

        for (Tile tile : bodyColorList.owner.getItems()) {

            LockableItem bodyColorSlot = bodyColorList.getOrCreate(tile);

            colorStore.items.add(bodyColorSlot);

            widgets.add(new BodyColorWidget(this, ((BodyColorSlot) bodyColorSlot), colorStore));
        }

        return widgets;
    }

    @Override
    public void dismiss() {

        if (dismissed) {

            for (Item item : items) {

                ((BodyColorWidget) item).refresh();
            }
        }

        super.dismiss();
    }
}
