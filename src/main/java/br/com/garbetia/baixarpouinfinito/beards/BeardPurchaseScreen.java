/*
 * Purchase and preview dialog for a single beard. completeBuy records the bought or chosen beard
 * as the selection, marks the game state dirty and in need of a save, and updates the avatar.
 * onDone puts the dialog's current beard on the avatar as a preview. fireClose puts the stored
 * selection back on the avatar before closing.
 */
package br.com.garbetia.baixarpouinfinito.beards;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.dialog.ItemDialog;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;

import java.util.ArrayList;

public class BeardPurchaseScreen extends ItemDialog {

    private Avatar pou;

    public BeardPurchaseScreen(App a, GameState s, AppView view, Dialog2 parent, ArrayList<LockableItem> items, LockableItem currentItem, Avatar pou) {
        
        super(a, s, view, parent, items, currentItem, false);
        
        this.pou = pou;
    }

    @Override
    protected void completeBuy(boolean selected) {

        // The selection and the save flags change only when no adult check is pending and the item
        // differs from the current selection, so choosing the same beard again does not trigger a
        // save.
        if (!adultPending && screen.beards.selectedBeard != this.currentItem) {
            
            screen.beards.selectedBeard = this.currentItem;

            screen.dirty = true;
            screen.needsSave = true;
        }

        // The look is refreshed only when the selected argument is false.
        if (!selected) {
            
            pou.refreshLook();
        }

        super.completeBuy(selected);
    }

    @Override
    protected String getTitle() {

        return ((BeardItem) currentItem.manager).getColorName();
    }

    @Override
    public void fireClose() {

        // Resetting to the stored selection undoes any preview from onDone that was never chosen.
        // The stored selection may be null, in which case the avatar shows no beard.
        pou.setBeard(screen.beards.selectedBeard);

        super.fireClose();
    }

    @Override
    protected void onDone() {

        pou.setBeard(currentItem);
    }

    @Override
    protected boolean needsAdult() {

        // The adult check is required whenever adultLevel is below 1, for example at 0.
        return screen.adultLevel < 1;
    }
}
