/*
 * Tile for one body color, identified by its rank, that supplies the color, its localized name and
 * prices read from the owning inventory.
 */
package br.com.garbetia.baixarpouinfinito.pet.bodycolor;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.graphics.ColorUtils;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.pet.PetDefinition;
import br.com.garbetia.baixarpouinfinito.pet.PetInventory;

public class BodyColorItem extends Tile {

    public BodyColorItem(int index) {

        super(null, index);
    }

    @Override
    public int getType() {

        return 40;
    }

    @Override
    public int getPrice(LockableItem owner) {

        // The price is the limit of the inventory that owns the slot's collection, so it is the
        // same for each color of that inventory.
        return owner.owner.ownerItem.getLimit();
    }

    public int getId() {

        return getRank();
    }

    @Override
    public int getBonus(LockableItem owner) {

        PetInventory petInventory = (PetInventory) owner.owner.ownerItem;

        int coins = petInventory.getCost();

        if (petInventory.hasProgress()) {

            PetDefinition petDefinition = petInventory.getPet();

            // For example, a cost of 100 with nose, eyes and mouth ids 3, 4 and 5 gives 88;
            // without progress the full cost is returned.
            coins -= petDefinition.getNoseId() + petDefinition.getEyesId() + petDefinition.getMouthId();
        }

        return coins;
    }

    public int getColor() {

        // opaque alpha added to the RGB value
        return -16777216 + ColorUtils.getColor(getId());
    }

    public String getName10() {

        return App.getStringByName(ColorUtils.getColorName(getId()));
    }
}
