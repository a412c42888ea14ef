package br.com.garbetia.baixarpouinfinito.game.pet.nosecolor;

import org.json.JSONObject;

import br.com.garbetia.baixarpouinfinito.dialog.ItemCollection;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.pet.PetDefinition;

public class NoseColorsModel extends ItemCollection {

    public NoseColorHolder selected;

    public NoseColorsModel(LockableItem owner) {
        super(new NoseColorsProvider(), owner);
    }

    @Override
    protected LockableItem createItem(Tile tile) {
        return new NoseColorHolder(tile, this);
    }

    @Override
    public void reset() {
        // The default selection is the item whose id equals the owning PetDefinition's base id,
        // e.g. 4 for PetCat.
        selected = (NoseColorHolder) loadItem(((PetDefinition) ownerItem.manager).getBaseId());
    }

    @Override
    public void parseState(String json, int level, int coins) {
        // Empty input skips parsing; a parse failure leaves selected as it was, and the null check
        // below then falls back to reset.
        if (!json.equals("")) {
            try {
                JSONObject object = new JSONObject(json);

                loadFromJson(object, level, coins);
                // "a" holds the id of the selected color
                selected = (NoseColorHolder) this.getItem(object.optInt("a"));
            } catch (Exception ex) {
            }
        }

        // Also covers a missing key a, for which optInt yields 0.
        if (selected == null) {
            reset();
        }
    }

    @Override
    public JSONObject toJson() {
        JSONObject object = super.toJson();

        if (object != null) {
            try {
                // With no selection this throws NullPointerException inside the try, so the object
                // is returned without key a.
                object.put("a", selected.getItemId());
            } catch (Exception ex) {
            }
        }

        return object;
    }
}
