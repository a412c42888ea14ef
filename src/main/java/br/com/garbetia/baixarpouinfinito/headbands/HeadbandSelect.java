/*
 * Buy/select dialog for one headband, browsing context.items from the CombinationScreen and
 * starting at the tapped holder. completeBuy records the current holder as the worn headband and
 * marks the game state for redraw and saving. fireClose and onDone tell the parent which headband
 * to show.
 */
package br.com.garbetia.baixarpouinfinito.headbands;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.dialog.ItemDialog;

public class HeadbandSelect extends ItemDialog {

    private HeadbandContext context;

    public HeadbandSelect(App app, GameState screen, AppView view,
            Dialog2 parent, HeadbandHolder item, HeadbandContext context) {
        super(app, screen, view, parent, context.items, item, false);
        this.context = context;
    }

    @Override
    protected void completeBuy(boolean showPurchase) {
        // Skipped while an adult check is pending or when the holder is already selected.
        // Otherwise dirty and needsSave get the change drawn and persisted.
        if (!adultPending && context.manager.selected != currentItem) {
            context.manager.selected = (HeadbandHolder)currentItem;
            screen.dirty = true;
            screen.needsSave = true;
        }
        
        // Without a purchase screen to show, the parent closes right away.
        if (!showPurchase) {
            context.parent.close();
        }
        
        super.completeBuy(showPurchase);
    }

    @Override
    protected boolean needsAdult() {
        // screen.progress below 1 makes the dialog ask for the adult check.
        return screen.progress < 1f;
    }

    @Override
    protected String getTitle() {
        return ((HeadbandHolder)currentItem).getHeadband().getLabel();
    }

    @Override
    public void fireClose() {
        // On close, the parent shows the stored selection, possibly null. onDone instead shows the
        // item currently in the dialog.
        context.parent.showItem(context.manager.selected);
        super.fireClose();
    }

    @Override
    protected void onDone() {
        context.parent.showItem((HeadbandHolder)currentItem);
    }
}
