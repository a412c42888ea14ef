package br.com.garbetia.baixarpouinfinito.pet.types;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.pet.PetDefinition;

/**
 * Hamster preset: constant values that ignore the passed item. The constructor argument (60) is
 * separate from getPrice (20).
 */
public class PetHamster extends PetDefinition {

    public PetHamster() {
        super(60);
    }

    @Override
    public int getBaseId() {
        return 4;
    }

    @Override
    public int getEyesId() {
        return 449;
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
        return 6;
    }

    @Override
    public int getPatternId() {
        return 94;
    }

    @Override
    public int getTailId() {
        return 48;
    }

    @Override
    public int getAccessoryId() {
        return 63;
    }

    @Override
    public int getPrice(LockableItem lockedItem) {
        return 20;
    }

    @Override
    public int getBonus(LockableItem item) {
        return 1499;
    }

    @Override
    public String getName() {
        return App.getStringByName("pet_hamster");
    }
}
