package br.com.garbetia.baixarpouinfinito.pet.types;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.pet.PetDefinition;

/**
 * Dog preset: constant values that ignore the passed item. The constructor argument (10) is
 * separate from getPrice (80).
 */
public class PetDog extends PetDefinition {

    public PetDog() {
        super(10);
    }

    @Override
    public int getBaseId() {
        return 5;
    }

    @Override
    public int getEyesId() {
        return 1199;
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
        return 0;
    }

    @Override
    public int getPatternId() {
        return 115;
    }

    @Override
    public int getTailId() {
        return 50;
    }

    @Override
    public int getAccessoryId() {
        return 65;
    }

    @Override
    public int getPrice(LockableItem lockedItem) {
        return 80;
    }

    @Override
    public int getBonus(LockableItem item) {
        return 2999;
    }

    @Override
    public String getName() {
        return App.getStringByName("pet_dog");
    }
}
