/*
 * Item dialog for buying or choosing a wheel. It pages through the slots the current design screen
 * stored in PersistTask.items, starting at the touched slot. It keeps the spinner preview in step:
 * onDone shows the current slot, fireClose restores the saved choice, and completeBuy stores the
 * current slot as the chosen one.
 */
package br.com.garbetia.baixarpouinfinito.network2.gear.skateboard.wheels;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.dialog.ItemDialog;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;

public class WheelSelectScreen extends ItemDialog {
    private PersistTask holder;

    public WheelSelectScreen(App app, GameState gameState, AppView appView, Dialog2 dialog2, WheelSlot wheelSlot,
            PersistTask wheelHolder) {
        super(app, gameState, appView, dialog2, wheelHolder.items, wheelSlot, false);
        this.holder = wheelHolder;
    }

    @Override
    protected String getTitle() {
        return ((WheelSlot) this.currentItem).getWheel().getLabel();
    }

    @Override
    protected void completeBuy(boolean z) {
        // The slot is stored and the screen flagged changed only when no adult check is pending
        // and the slot differs from the saved one. Choosing the already selected wheel again marks
        // no change.
        if (!this.adultPending && this.holder.save.state != this.currentItem) {
            this.holder.save.state = (WheelSlot) this.currentItem;
            this.screen.changed = true;
        }
        // The parent is refreshed only when the flag is false and the task has a parent.
        if (!z && this.holder.hasParent()) {
            this.holder.parent.refresh();
        }
        super.completeBuy(z);
    }

    @Override
    public void fireClose() {
        // On close the preview returns to the saved choice, which can differ from the slot onDone
        // last showed.
        this.holder.view.setWheelImage(this.holder.save.state);
        super.fireClose();
    }

    @Override
    protected void onDone() {
        this.holder.view.setWheelImage((WheelSlot) this.currentItem);
    }
}
