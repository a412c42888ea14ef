/*
 * Purchase and preview dialog for one deck, paging through the WheelHolder's current item list.
 * While browsing, onDone puts the shown deck on the pet's body. Closing puts back the deck held in
 * the session slot. A completed purchase stores the bought deck in that slot, marks the screen as
 * changed and can refresh the holder's parent.
 */
package br.com.garbetia.baixarpouinfinito.skateboard.deck;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.dialog.ItemDialog;

public class DeckPreviewScreen extends ItemDialog {

    private WheelHolder state;

    public DeckPreviewScreen(App game, GameState paramGame,
                             AppView view, Dialog2 parent, DeckItem item,
                             WheelHolder holder) {
        super(game, paramGame, view, parent, holder.items,
                item, false);
        this.state = holder;
    }

    /**
     * The slot is written only when no adult check is pending and the deck differs, so repeat
     * completions do not mark the screen as changed again.
     */
    @Override
    protected void completeBuy(boolean paramBoolean) {
        if ((!this.adultPending) && (this.state.session.slot != this.currentItem)){
            this.state.session.slot = ((DeckItem) this.currentItem);
            this.screen.changed = true;
        }
        // The parent is refreshed only when the flag is false and the holder has a parent.
        if ((!paramBoolean) && (this.state.hasParent())) {
            this.state.parent.refresh();
        }
        super.completeBuy(paramBoolean);
    }

    @Override
    protected String getTitle() {
        return ((DeckItem) currentItem).getDeck().getColorName();
    }

    /**
     * Putting the slot's deck back undoes any preview left on the body by onDone.
     */
    @Override
    public void fireClose() {
        this.state.screen.setBodyImage(state.session.slot);
        super.fireClose();
    }

    @Override
    protected void onDone() {
        state.screen.setBodyImage(((DeckItem) currentItem));
    }
}
