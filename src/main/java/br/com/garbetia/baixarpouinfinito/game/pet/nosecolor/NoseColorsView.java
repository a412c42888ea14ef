package br.com.garbetia.baixarpouinfinito.game.pet.nosecolor;

import java.util.ArrayList;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.pet.PetPurchaseTask;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;

public class NoseColorsView extends ScrollList {

    private PetPurchaseTask state;

    public NoseColorsView(App app, GameState screen, AppView view, Dialog2 parent, PetPurchaseTask state) {
        super(app, screen, view, parent, true, app.getString(R.string.pet_nose_colors));

        this.state = state;
    }

    @Override
    public ArrayList<Item> createItems() {
        ArrayList<Item> result = new ArrayList<Item>();

        // Replaced rather than appended to, so building the items again does not duplicate
        // entries.
        state.items = new ArrayList<LockableItem>();
        NoseColorsModel model = state.owner.getNoseColors();

        for (Tile item : model.owner.getItems()) {
            // getOrCreate is called for each tile, so every tile gets an entry.
            LockableItem lockedItem = model.getOrCreate(item);

            state.items.add(lockedItem);
            result.add(new NoseColorButton(this, (NoseColorHolder) lockedItem, state));
        }

        return result;
    }

    @Override
    public void dismiss() {
        // Buttons are refreshed only when the dismissed flag is set, so their icons and texts
        // reflect purchases made in the panel; the cast holds as long as items contains what
        // createItems returned.
        if (dismissed) {
            for (Item item : items) {
                ((NoseColorButton) item).refresh();
            }
        }

        super.dismiss();
    }
}
