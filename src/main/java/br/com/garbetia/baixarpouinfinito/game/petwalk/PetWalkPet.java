/*
 * Player state for one pet walk participant, holding a PetData animator drawn at half scale and
 * full speed, plus a path counter, a level and a position. refresh shrinks the view, starts a
 * fresh path and clears the level. loadInfo reads the "pet" JSON object, picks a pet definition by
 * its kind, builds an inventory for the animator from that definition, and then loads the whole
 * object into the animator.
 */
package br.com.garbetia.baixarpouinfinito.game.petwalk;

import br.com.garbetia.baixarpouinfinito.entity.pet.PetData;
import br.com.garbetia.baixarpouinfinito.game.participant.PlayerState;
import br.com.garbetia.baixarpouinfinito.graphics.EncodedCounter;
import br.com.garbetia.baixarpouinfinito.pet.PetDefinition;
import br.com.garbetia.baixarpouinfinito.pet.PetInventory;
import br.com.garbetia.baixarpouinfinito.pet.PetKindTable;

import org.json.JSONObject;

public class PetWalkPet extends PlayerState {
    public PetData animator = new PetData();
    public EncodedCounter path;
    public PetWalkLevel level;
    public float posX;
    public float posY;

    public PetWalkPet(int id, String name, JSONObject data, boolean local) {
        super(id, name, data, local);
        this.animator.setScale(0.5F);
        this.animator.setSpeed(1.0F);
    }

    @Override
    public void refresh() {
        super.refresh();
        this.view.setScale(0.3F);
        this.path = new EncodedCounter();
        // The level stays null after a refresh until something assigns it.
        this.level = null;
    }

    @Override
    public void loadInfo(JSONObject data) {
        super.loadInfo(data);
        if (data == null) {
            return;
        }
        try {
            // getJSONObject throws when "pet" is absent, and the catch below handles that.
            JSONObject petJson = data.getJSONObject("pet");
            PetKindTable kindTable = new PetKindTable();
            // A missing "knd" reads as 0 through optInt and goes through the same lookup.
            PetDefinition definition = (PetDefinition) kindTable.findItemById(petJson.optInt("knd"));
            if (definition == null) {
                // unknown kinds fall back to kind 30
                definition = (PetDefinition) kindTable.findItemById(30);
            }
            PetInventory inventory = new PetInventory(definition, null);
            this.animator.setPetInventory(inventory);
            this.animator.load(petJson);
            return;
        } catch (Exception e) {
            // the pet keeps its previous look
        }
    }
}
