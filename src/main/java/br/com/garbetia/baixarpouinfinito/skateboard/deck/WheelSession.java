/*
 * Saved collection for deck designs over a WheelCatalog, holding the chosen item in slot.
 * parseState loads the items and the chosen id from JSON, and toJson writes that id back under
 * "a". Whenever no chosen item results, reset falls back to the item for Tile.encodePair(1, 6).
 */
package br.com.garbetia.baixarpouinfinito.skateboard.deck;

import br.com.garbetia.baixarpouinfinito.dialog.ItemCollection;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

import org.json.JSONObject;

public class WheelSession extends ItemCollection {
    public DeckItem slot;

    public WheelSession() {
        super(new WheelCatalog(), null);
    }

    @Override
    protected LockableItem createItem(Tile tile) {
        return new DeckItem(tile, this);
    }

    @Override
    public void reset() {
        // loadItem is used rather than getItem, so the default is produced even when the save
        // holds nothing yet.
        this.slot = (DeckItem) loadItem(Tile.encodePair(1, 6));
    }

    @Override
    public void parseState(String str, int i, int i2) {
        // An empty string skips parsing. Any exception while parsing is swallowed and leaves slot
        // as it was, and the null check below covers that case.
        if (!str.equals(""))
            try {
                JSONObject jSONObject = new JSONObject(str);
                loadFromJson(jSONObject, i, i2);
                // The stored id passes through owner.adjust with the same two arguments as
                // loadFromJson before the lookup. A missing key reads as 0 through optInt.
                this.slot = (DeckItem) getItem(this.owner.adjust(jSONObject.optInt("a"), i, i2));
            } catch (Exception e) {
            }
        // If slot is still null, whether from an empty string, a parse failure or an unmatched id,
        // the default is applied.
        if (this.slot == null)
            reset();
    }

    @Override
    public JSONObject toJson() {
        JSONObject toJson = super.toJson();
        if (toJson != null)
            try {
                // Uses the key "a", the same one parseState reads back through adjust. If this
                // throws, the JSON is returned without "a".
                toJson.put("a", this.slot.getItemId());
            } catch (Exception e) {
            }
        return toJson;
    }
}
