/*
 * Carries what the body color screen needs to finish a pet purchase: the inventory being bought,
 * whether coins pay, the pet data it will be attached to, and an avatar handed to ItemGroup.
 */
package br.com.garbetia.baixarpouinfinito.pet;

import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.entity.pet.PetData;
import br.com.garbetia.baixarpouinfinito.dialog.ItemGroup;

public class PetPurchaseTask extends ItemGroup {
    public PetInventory owner;
    public boolean payWithCoins;
    public PetData petKind;

    /**
     * PetKindEntry builds this with payWithCoins true and an avatar that may be null.
     */
    public PetPurchaseTask(PetInventory pet, boolean useCoins, PetData kind, Avatar pou) {
        super(pou);
        owner = pet;
        payWithCoins = useCoins;
        petKind = kind;
    }
}
