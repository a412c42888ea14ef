package br.com.garbetia.baixarpouinfinito.pet.types;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.pet.PetDefinition;

/**
 * Monkey preset: constant values that ignore the passed item. Its price and bonus match the cat's.
 */
public class PetMonkey extends PetDefinition {

    public PetMonkey() {
        super(50);
    }

    @Override
    public int getBaseId() {
        return 5;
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
        return 8;
    }

    @Override
    public int getPatternId() {
        return 109;
    }

    @Override
    public int getTailId() {
        return 56;
    }

    @Override
    public int getAccessoryId() {
        return 67;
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
        return App.getStringByName("pet_monkey");
    }
}
