/*
 * Scrolling list of the buyable decks for one fully chosen design. It asks the shared session for
 * a purchasable item for each deck tile. It stores those items in the WheelHolder, which
 * DeckPreviewScreen later receives, and wraps each one in a DeckCard. The cards are filled in on a
 * background thread after the list returns.
 */
package br.com.garbetia.baixarpouinfinito.skateboard.deck;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

import java.util.ArrayList;

public class DeckDesignScreen extends ScrollList {

    private SkateboardDesign design;

    private WheelHolder state;

    public DeckDesignScreen(App game,
                            GameState paramGame,
                            AppView view,
                            Dialog2 parent,
                            SkateboardDesign design,
                            WheelHolder holder) {
        super(game, paramGame, view, parent,
                true, design.getLabel());
        this.design = design;
        this.state = holder;
    }

    /**
     * Each build replaces state.items, so the preview dialog always sees this screen's decks and
     * never a stale list from another design.
     */
    @Override
    public ArrayList<Item> createItems() {
        ArrayList<Item> items = new ArrayList<>();
        state.items = new ArrayList<>();
        for (Tile tile : design.getItems()) {
            // getOrCreate asks the session for this tile's item. Because the result is cast to
            // DeckItem, the session must create DeckItems for deck tiles.
            LockableItem item = state.session.getOrCreate(tile);
            state.items.add(item);
            items.add(new DeckCard(this, (DeckItem) item, state));
        }
        // The heavy rendering runs off this call, so the list can appear before its cards are
        // drawn.
        new ItemRefreshThread(this, items).start();
        return items;
    }

    /**
     * Only when the dismissed flag is already set does every card recompute its status labels
     * before the base dismissal runs, so purchases made in the preview show up.
     */
    @Override
    public void dismiss() {
        if (dismissed) {
            for (Item item : items) {
                ((DeckCard) item).updateLabels();
            }
        }
        super.dismiss();
    }
}
