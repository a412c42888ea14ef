package br.com.garbetia.baixarpouinfinito.skateboard.deck;

import br.com.garbetia.baixarpouinfinito.dialog.ItemCollection;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.network2.gear.skateboard.wheels.WheelSlot;

import org.json.JSONObject;

public class WheelSession extends ItemCollection {
    public WheelSlot slot;

    public WheelSession() {
        super(new WheelCatalog(), null);
    }

    @Override
    protected LockableItem createItem(Tile tile) {
        return new WheelSlot(tile, this);
    }

    @Override
    public void reset() {
        this.slot = (WheelSlot) addItem(Tile.encodePair(1, 6));
    }

    @Override
    public void parseState(String str, int i, int i2) {
        // An empty string skips parsing. Any JSON or lookup failure is swallowed and falls through
        // to the null check below.
        if (!str.equals(""))
            try {
                JSONObject jSONObject = new JSONObject(str);
                loadFromJson(jSONObject, i, i2);
                this.slot = (WheelSlot) getItem(this.owner.migrateId(jSONObject.optInt("a"), i, i2));
            } catch (Exception e) {
            }
        // Missing state, bad JSON or an unknown id all end in the default slot, so slot is never
        // left null here.
        if (this.slot == null)
            reset();
    }

    @Override
    public JSONObject toJson() {
        JSONObject toJson = super.toJson();
        if (toJson != null)
            try {
                // Uses the key "a", the same one parseState reads back through migrateId. If this
                // throws, the JSON is returned without "a".
                toJson.put("a", this.slot.getTileId());
            } catch (Exception e) {
            }
        return toJson;
    }
}
