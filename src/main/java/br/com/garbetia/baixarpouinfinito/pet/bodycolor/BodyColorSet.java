/*
 * Per-inventory collection of body color slots that also remembers the selected slot and saves its
 * id under key a in the JSON state.
 */
package br.com.garbetia.baixarpouinfinito.pet.bodycolor;

import br.com.garbetia.baixarpouinfinito.dialog.ItemCollection;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.pet.PetDefinition;

import org.json.JSONObject;

public class BodyColorSet extends ItemCollection {

    public BodyColorSlot selectedSlot;

    public BodyColorSet(LockableItem owner) {

        super(new BodyColorList(), owner);
    }

    @Override
    protected LockableItem createItem(Tile tile) {

        return new BodyColorSlot(tile, this);
    }

    @Override
    public void reset() {

        // The default selection is the slot whose id matches the pet definition's base id.
        int bodyColorId = ((PetDefinition) ownerItem.manager).getBaseId();

        selectedSlot = ((BodyColorSlot) loadItem(bodyColorId));
    }

    @Override
    public void parseState(String jsonText, int inititalTime, int endTime) {

        // Empty text skips parsing. Bad JSON, or a missing key that optInt reads as 0, can leave
        // the selection null, and the check below then falls back to reset.
        if (!jsonText.equals("")) {

            try {

                JSONObject json = new JSONObject(jsonText);

                loadFromJson(json, inititalTime, endTime);

                selectedSlot = ((BodyColorSlot) getItem(json.optInt("a")));

            } catch (Exception e) {
            }
        }

        if (selectedSlot == null) {

            reset();
        }
    }

    @Override
    public JSONObject toJson() {

        JSONObject json = super.toJson();

        if (json != null) {

            try {

                // If selectedSlot is null, the exception is caught and the state is saved without
                // key a.
                json.put("a", selectedSlot.getItemId());

            } catch (Exception e) {

            }
        }

        return json;
    }
}
