/*
 * The fixed table of pet kinds behind the pet manager.
 */
package br.com.garbetia.baixarpouinfinito.pet;

import java.util.ArrayList;

import br.com.garbetia.baixarpouinfinito.network2.ItemTree;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.pet.types.PetCat;
import br.com.garbetia.baixarpouinfinito.pet.types.PetDog;
import br.com.garbetia.baixarpouinfinito.pet.types.PetHamster;
import br.com.garbetia.baixarpouinfinito.pet.types.PetMonkey;
import br.com.garbetia.baixarpouinfinito.pet.types.PetPig;
import br.com.garbetia.baixarpouinfinito.pet.types.PetRabbit;

public class PetKindTable extends ItemTree {
    /**
     * Type 39 is the same value every PetDefinition returns from getType.
     */
    public PetKindTable() {
        super(39);
    }

    @Override
    public Node getNode(int id) {
        return null;
    }

    @Override
    public String getLabel(int id, int colorIndex) {
        return getName();
    }

    @Override
    public ArrayList<Node> getSubNodes() {
        return null;
    }

    @Override
    public ArrayList<Tile> getItems() {
        ArrayList<Tile> items = new ArrayList<>();
        items.add(new PetHamster());
        items.add(new PetRabbit());
        items.add(new PetPig());
        items.add(new PetMonkey());
        items.add(new PetCat());
        items.add(new PetDog());
        return items;
    }

    @Override
    public String getName() {
        return "petKnd";
    }
}
