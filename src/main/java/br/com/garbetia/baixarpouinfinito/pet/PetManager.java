/*
 * Keeps the pet kind collection and tracks the currently selected kind's inventory in pets. The
 * selection is saved under key "a" of the state JSON and restored from it.
 */
package br.com.garbetia.baixarpouinfinito.pet;

import br.com.garbetia.baixarpouinfinito.dialog.ItemCollection;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

import org.json.JSONObject;

public class PetManager extends ItemCollection {
    /**
     * The current pet. parseState and reset keep it non-null after a state load.
     */
    public PetInventory pets;

    public PetManager() {
        super(new PetKindTable(), null);
    }

    @Override
    protected LockableItem createItem(Tile item) {
        return new PetInventory(item, this);
    }

    @Override
    public void reset() {
        // Falls back to the inventory loaded for item id 60.
        pets = (PetInventory) loadItem(60);
    }

    /**
     * Empty state skips parsing. A missing "a" key reads as 0 through optInt. Any exception is
     * swallowed. If pets is still null afterwards, reset picks the default. A failure before the
     * assignment keeps any previous non-null pets.
     */
    @Override
    public void parseState(String state, int variant, int asset) {
        if (!state.equals("")) {
            try {
                JSONObject obj = new JSONObject(state);
                loadFromJson(obj, variant, asset);
                pets = (PetInventory) getItem(obj.optInt("a"));
            } catch (Exception e) {
            }
        }
        if (pets == null) {
            reset();
        }
    }

    @Override
    public JSONObject toJson() {
        JSONObject obj = super.toJson();
        if (obj != null) {
            try {
                obj.put("a", pets.getItemId());
            } catch (Exception e) {
            }
        }
        return obj;
    }
}
