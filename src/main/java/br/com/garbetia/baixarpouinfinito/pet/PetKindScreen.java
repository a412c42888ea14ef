/*
 * A scrolling list, titled with the select-kind string, holding one entry per pet kind. It gets or
 * creates each kind's inventory from the pet manager and builds the previews on a separate thread.
 */
package br.com.garbetia.baixarpouinfinito.pet;

import java.util.ArrayList;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.entity.pet.PetData;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

public class PetKindScreen extends ScrollList {
    private PetData petKind;

    public PetKindScreen(App app, GameState screen, AppView view, Dialog2 parent, PetData kind) {
        super(app, screen, view, parent, true, app.getString(R.string.select_kind));
        petKind = kind;
    }

    @Override
    public ArrayList<Item> createItems() {
        ArrayList<Item> items = new ArrayList<>();
        for (Tile pet : screen.petManager.owner.getItems()) {
            items.add(new PetKindEntry(this, (PetInventory) screen.petManager.getOrCreate(pet), petKind));
        }
        new PetKindLoader(this, items).start();
        return items;
    }
}
