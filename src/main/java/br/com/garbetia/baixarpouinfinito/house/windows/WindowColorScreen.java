/*
 * Scrolling list of the colors of one window design, with one WindowColorButton for each tile in
 * the set, each backed by the stored record for that tile. On dismiss it refreshes the buttons so
 * their owned, lock and price labels reflect any purchases made in the apply dialog.
 */
package br.com.garbetia.baixarpouinfinito.house.windows;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.outside.PanelView;

import java.util.ArrayList;

public class WindowColorScreen extends ScrollList {

    private PanelView panel;
    private WindowSet set;

    public WindowColorScreen(App mainActivity, GameState state, AppView view, Dialog2 parentScreen, WindowSet set, PanelView panel) {
        super(mainActivity, state, view, parentScreen, true, mainActivity.getString(R.string.select_color));

        this.set = set;
        this.panel = panel;
    }

    @Override
    public ArrayList<Item> createItems() {
        ArrayList<Item> list = new ArrayList<>();

        ArrayList<LockableItem> choices = new ArrayList<>();
        ArrayList<Tile> children = set.getItems();
        for (Tile i : children) {
            // Each tile is mapped to its record through windowData. Every button gets the same
            // choices list, which holds all of the set's records once the loop ends.
            LockableItem manager = screen.windowData.getOrCreate(i);
            choices.add(manager);
            list.add(new WindowColorButton(this, choices, manager, panel));
        }

        return list;
    }

    @Override
    public void dismiss() {
        // The refresh runs only when the dismissed flag is already set. The casts hold because
        // createItems adds only WindowColorButton entries.
        if (dismissed) {
            for (Item item : items) {
                ((WindowColorButton) item).refresh();
            }
        }

        super.dismiss();
    }
}
