package br.com.garbetia.baixarpouinfinito.game.pet.nosecolor;

import br.com.garbetia.baixarpouinfinito.dialog.ItemCollection;
import br.com.garbetia.baixarpouinfinito.dialog.PurchasedItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

public class NoseColorHolder extends PurchasedItem {

    public NoseColorHolder(Tile colorItem, ItemCollection colorsModel) {
        super(colorItem, colorsModel);
    }

    public NoseColorItem getColorItem() {
        return (NoseColorItem) manager;
    }
}
