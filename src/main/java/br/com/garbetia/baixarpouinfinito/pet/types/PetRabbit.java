package br.com.garbetia.baixarpouinfinito.pet.types;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.pet.PetDefinition;

/**
 * Rabbit preset: every getter returns a constant and ignores the passed item. It shares base,
 * eyes, nose, mouth, ears, price and bonus with the pig; only color, pattern, tail and accessory
 * differ.
 */
public class PetRabbit extends PetDefinition {

    public PetRabbit() {
        super(40);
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
        return 56;
    }

    @Override
    public int getPatternId() {
        return 98;
    }

    @Override
    public int getTailId() {
        return 52;
    }

    @Override
    public int getAccessoryId() {
        return 61;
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
        return App.getStringByName("pet_rabbit");
    }
}
