/*
 * Per-car wheel state: the collection of wheel items built from a WheelCatalog, plus the chosen
 * wheel, saved under key "a" in the collection's JSON. parseState reads the collection and the
 * choice back, and falls back to reset when no wheel results.
 */
package br.com.garbetia.baixarpouinfinito.cars;

import br.com.garbetia.baixarpouinfinito.network2.garage.car.CarModel;
import br.com.garbetia.baixarpouinfinito.dialog.ItemCollection;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.PurchasedItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

import org.json.JSONObject;

public class WheelSaveState extends ItemCollection {
    public LockableItem wheel;

    public WheelSaveState(LockableItem item) {
        super(new WheelCatalog(), item);
    }

    @Override
    protected LockableItem createItem(Tile manager) {
        return new PurchasedItem(manager, this);
    }

    @Override
    public void reset() {
        // reset builds the default wheel id by passing the model's getMaxLevel and getPartCount to
        // encodeId as group and colour.
        int base = ((CarModel) ownerItem.manager).getMaxLevel();
        int id = ((CarModel) ownerItem.manager).getPartCount();
        wheel = loadItem(WheelItem.encodeId(base, id));
    }

    @Override
    public void parseState(String s, int min, int max) {
        if (!s.equals("")) {
            try {
                JSONObject o = new JSONObject(s);
                loadFromJson(o, min, max);
                wheel = getItem(o.optInt("a"));
            } catch (Exception e) {
            }
        }
        // An empty string, a parse error or a missing item can leave wheel null; reset then
        // supplies the default.
        if (wheel == null) {
            reset();
        }
    }

    @Override
    public JSONObject toJson() {
        JSONObject r = super.toJson();
        if (r != null) {
            try {
                // A null wheel throws here and is caught, so "a" is left out of the result.
                r.put("a", wheel.getItemId());
            } catch (Exception e) {
            }
        }
        return r;
    }
}
