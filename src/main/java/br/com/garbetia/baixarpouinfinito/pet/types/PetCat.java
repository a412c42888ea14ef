package br.com.garbetia.baixarpouinfinito.pet.types;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.pet.PetDefinition;

/**
 * Cat preset: constant values that ignore the passed item. The constructor argument (20) is
 * separate from getPrice (60).
 */
public class PetCat extends PetDefinition {

    public PetCat() {
        super(20);
    }

    @Override
    public int getBaseId() {
        return 4;
    }

    @Override
    public int getEyesId() {
        return 949;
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
        return 3;
    }

    @Override
    public int getPatternId() {
        return 110;
    }

    @Override
    public int getTailId() {
        return 52;
    }

    @Override
    public int getAccessoryId() {
        return 66;
    }

    @Override
    public int getPrice(LockableItem lockedItem) {
        return 60;
    }

    @Override
    public int getBonus(LockableItem item) {
        return 2499;
    }

    @Override
    public String getName() {
        return App.getStringByName("pet_cat");
    }
}
