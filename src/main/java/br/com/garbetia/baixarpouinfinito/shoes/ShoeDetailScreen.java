/*
 * Scroll list of the purchasable pieces of a leaf shoe. Each Tile from Shoe.getItems is resolved
 * to the state's LockableItem, recorded in session.items for ShoePieceEditor to page through, and
 * wrapped in a ShoePieceView. An ItemLoaderThread then loads every row's bitmap and badge.
 */
package br.com.garbetia.baixarpouinfinito.shoes;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;

import java.util.ArrayList;

public class ShoeDetailScreen extends ScrollList {

    private Shoe shoe;
    private ShoeSession session;
    
    public ShoeDetailScreen(App app, GameState state, AppView view,
            Dialog2 parent, Shoe shoe, ShoeSession session) {
        super(app, state, view, parent, true, shoe.getLabel());
        this.shoe = shoe;
        this.session = session;
    }

    @Override
    public ArrayList<Item> createItems() {
        ArrayList<Item> result = new ArrayList<Item>();
        // session.items is replaced on each build, so the editor pages through the pieces of the
        // detail screen built last.
        session.items = new ArrayList<LockableItem>();
        for (Tile i: shoe.getItems()) {
            LockableItem li = session.state.getOrCreate(i);
            session.items.add(li);
            result.add(new ShoePieceView(this, (ShoePieceItem) li, session));
        }
        new ItemLoaderThread(this, result).start();
        return result;
    }

    @Override
    public void onShow() {
        // When the screen is shown again after being dismissed, badges are refreshed because a
        // purchase in the editor may have changed what is owned.
        if (dismissed) {
            for (Item i: items) {
                ((ShoePieceView) i).updateBadge();
            }
        }
        super.onShow();
    }

}
