/*
 * Lists the twenty colours of one wheel design as cards. Each tile is turned into the car's stored
 * item for it through getOrCreate, and all cards share one list of those items for the purchase
 * dialog. On dismiss the cards refresh so their status lines are recomputed.
 */
package br.com.garbetia.baixarpouinfinito.cars;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.network2.garage.car.CarState;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.outside.CharacterSprite;

import java.util.ArrayList;

public class WheelSelectMenu extends ScrollList {
    private WheelGroup group;
    private CarState car;
    private CharacterSprite outside;

    public WheelSelectMenu(App app, GameState s, AppView v, Dialog2 parent,
                           WheelGroup g, CarState car, CharacterSprite outside) {
        super(app, s, v, parent, true, app.getString(R.string.select_color));
        group = g;
        this.car = car;
        this.outside = outside;
    }

    @Override
    public ArrayList<Item> createItems() {
        ArrayList<Item> items = new ArrayList<Item>();
        // The same list is handed to every card while it is still being filled, so once the loop
        // ends each card sees all twenty items.
        ArrayList<LockableItem> models = new ArrayList<LockableItem>();
        WheelSaveState chassis = car.getChassisPart();
        for (Tile m : group.getItems()) {
            LockableItem model = chassis.getOrCreate(m);
            models.add(model);
            items.add(new WheelCard(this, models, model, outside));
        }
        return items;
    }

    @Override
    public void dismiss() {
        if (dismissed) {
            // Each item is cast to WheelCard, which holds because createItems builds nothing else.
            for (Item i : items) {
                ((WheelCard) i).refresh();
            }
        }
        super.dismiss();
    }
}
