/*
 * An item dialog for one mask that stores the bought or chosen mask as the shop's selection and
 * keeps the avatar's mask in step. onDone puts the current mask on the product, and fireClose puts
 * the stored selection back.
 */
package br.com.garbetia.baixarpouinfinito.mask;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.dialog.ItemDialog;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;

public class MaskScreen extends ItemDialog {
    
    private MaskContext owner;
    
    public MaskScreen(App app, GameState screen, AppView view, Dialog2 parent,
            MaskHolder model, MaskContext owner) {
        super(app, screen, view, parent, owner.items, model, false);
        
        this.owner = owner;
    }

    @Override
    protected void completeBuy(boolean inGame) {
        // The selection changes only when no adult check is pending and the current item is a
        // different object. A change marks the screen changed, and it also flags a sync when the
        // owner is unlocked.
        if (!this.adultPending && this.owner.shop.selected != this.currentItem) {
            this.owner.shop.selected = (MaskHolder) this.currentItem;
            this.screen.changed = true;
            
            if (this.owner.unlocked) {
                this.screen.syncNeeded = true;
            }
        }

        // The parent refresh happens only outside the game, and before the base class finishes the
        // purchase.
        if (!inGame && this.owner.hasParent()) {
            this.owner.parent.refresh();
        }

        super.completeBuy(inGame);
    }

    @Override
    protected String getTitle() {
        return ((MaskHolder) this.currentItem).getMask().getColorName();
    }

    @Override
    public void fireClose() {
        this.owner.product.setMask(this.owner.shop.selected);
        super.fireClose();
    }
    
    @Override
    protected void onDone() {
        this.owner.product.setMask((MaskHolder) this.currentItem);
    }
}
