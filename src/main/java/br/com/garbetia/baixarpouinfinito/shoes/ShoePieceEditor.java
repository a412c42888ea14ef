/*
 * Item dialog for one shoe piece that pages through session.items and previews the shown piece on
 * the session parent via setShoes. A purchase makes the piece the state's selection. Closing
 * restores the parent to the selection in ShoeState, so a piece that was previewed but not bought
 * is undone.
 */
package br.com.garbetia.baixarpouinfinito.shoes;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.dialog.ItemDialog;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;

public class ShoePieceEditor extends ItemDialog {
    private ShoeSession session;
    
    public ShoePieceEditor(App app, GameState state, AppView view,
            Dialog2 parent, ShoePieceItem currentItem, ShoeSession session) {
        super(app, state, view, parent, session.items, currentItem, false);
        this.session = session;
    }

    @Override
    protected void completeBuy(boolean done_with_watching_ad) {
        // Redraw and save are flagged only when the bought piece differs from the current
        // selection.
        if (session.state.selectedItem != currentItem) {
            session.state.selectedItem = (ShoePieceItem) currentItem;
            screen.needsRedraw = true;
            screen.saveNeeded = true;
        }
        // applyChanges on the session parent runs only when the purchase did not come from
        // watching an ad.
        if (!done_with_watching_ad)
            session.parent.applyChanges();
        // The selection is updated before the base class finishes the purchase.
        super.completeBuy(done_with_watching_ad);
    }

    @Override
    protected void onDone() {
        session.parent.setShoes((ShoePieceItem) currentItem);
    }
    
    @Override
    public void fireClose() {
        session.parent.setShoes(session.state.selectedItem);
        super.fireClose();
    }

    @Override
    protected String getTitle() {
        // The title is the piece's size or level name, read from the item's manager tile.
        ShoePiece piece = (ShoePiece) currentItem.manager;
        return piece.getSizeName();
    }
}
