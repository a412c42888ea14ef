package br.com.garbetia.baixarpouinfinito.pet.types;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.pet.PetDefinition;

/**
 * Pig preset: constant values that ignore the passed item. It differs from the rabbit only in
 * color, pattern, tail and accessory.
 */
public class PetPig extends PetDefinition {


    public PetPig() {
        super(30);
    }

    @Override
    public int getBaseId() {
        return 19;
    }

    @Override
    public int getEyesId() {
        return 699;
    }

    @Override
    public int getNoseId() {
        return 299;
    }

    @Override
    public int getMouthId() {
        return 299;
    }

    @Override
    public int getEarsId() {
        return 6;
    }

    @Override
    public int getColorId() {
        return 2;
    }

    @Override
    public int getPatternId() {
        return 114;
    }

    @Override
    public int getTailId() {
        return 55;
    }

    @Override
    public int getAccessoryId() {
        return 63;
    }

    @Override
    public int getPrice(LockableItem item) {
        return 40;
    }

    @Override
    public int getBonus(LockableItem item) {
        return 1999;
    }

    @Override
    public String getName() {
        return App.getStringByName("pet_pig");
    }
}
