/*
 * Purchase dialog for pillow slots, paging through context.items. It shows the current slot in the
 * room while browsing, stores a completed choice as the selected slot, and puts the selected slot
 * back in the room on close, so only a finished purchase changes the pillow shown afterwards.
 */
package br.com.garbetia.baixarpouinfinito.pillows;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.dialog.ItemDialog;

public class PillowSelectAction extends ItemDialog {

    private PillowsContext context;

    public PillowSelectAction(App a, GameState s, AppView v, Dialog2 parent, PillowSlot slot, PillowsContext context) {
        super(a, s, v, parent, context.items, slot, false);
        this.context = context;
    }

    @Override
    protected void completeBuy(boolean free) {
        // select the pillow type
        if (context.screen.selectedSlot != (PillowSlot) currentItem) {
            context.screen.selectedSlot = (PillowSlot) currentItem;
            screen.dirty = true;
        }
        // also close the parent pane unless free
        if (!free) {
            // A paid purchase also closes the parent pane when the context has one; a free one
            // leaves it open.
            if (context.hasParent()) {
                context.parent.close();
            }
        }
        super.completeBuy(free);
    }

    @Override
    protected String getTitle() {
        PillowSlot slot = (PillowSlot) currentItem;
        return slot.getPillow().getLabel();
    }

    @Override
    public void fireClose() {
        // Resets the room to the stored selection, undoing whatever onDone() previewed.
        context.room.setPillow(context.screen.selectedSlot);
        super.fireClose();
    }

    @Override
    protected void onDone() {
        context.room.setPillow((PillowSlot) currentItem);
    }
}
