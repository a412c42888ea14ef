/*
 * Describes one nose color palette entry, identified by its rank. Its color is the ColorUtils
 * palette value at that rank, made opaque, and its name is a string resource looked up by the
 * palette's color name. Its price and bonus come from the owning pet entry, not from the color.
 */
package br.com.garbetia.baixarpouinfinito.game.pet.nosecolor;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.graphics.ColorUtils;
import br.com.garbetia.baixarpouinfinito.pet.PetDefinition;

public class NoseColorItem extends Tile {

    public NoseColorItem(int index) {
        super(null, index);
    }

    @Override
    public int getType() {
        return 42;
    }

    @Override
    public int getPrice(LockableItem lockedItem) {
        // Every color costs the owning entry's limit, so all colors of one pet share a price.
        return lockedItem.owner.ownerItem.getLimit();
    }

    public int getIndex() {
        return getRank();
    }

    @Override
    public int getBonus(LockableItem lockedItem) {
        // Throws ClassCastException if the owner's manager is not a PetDefinition.
        return ((PetDefinition) lockedItem.owner.ownerItem.manager).getNoseId();
    }

    public int getColor() {
        int index = getIndex();

        // Fully opaque version of the palette color
        return 0xff000000 + ColorUtils.getColorValue(index);
    }

    public String getDisplayName() {
        int index = getIndex();

        return App.getStringByName(ColorUtils.getColorName(index));
    }
}
