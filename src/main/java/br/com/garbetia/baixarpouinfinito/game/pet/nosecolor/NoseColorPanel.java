/*
 * Dialog for previewing and buying nose colors from the entries kept in the purchase task.
 * Confirming applies the current entry's color to the pet on show. Closing puts back the color
 * stored as selected in the owner's model. A finished buy records the entry as selected and
 * refreshes the task's parent before the base dialog completes.
 */
package br.com.garbetia.baixarpouinfinito.game.pet.nosecolor;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.dialog.ItemDialog;
import br.com.garbetia.baixarpouinfinito.pet.PetPurchaseTask;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;

public class NoseColorPanel extends ItemDialog {

    private PetPurchaseTask state;

    public NoseColorPanel(App app, GameState screen, AppView view, Dialog2 parent, NoseColorHolder holder, PetPurchaseTask state) {
        super(app, screen, view, parent, state.items, holder, false);

        this.state = state;
    }

    @Override
    protected String getTitle() {
        return ((NoseColorItem) currentItem.manager).getDisplayName();
    }

    @Override
    protected void onDone() {
        state.petKind.setNoseColor((NoseColorHolder) currentItem);
    }

    @Override
    public void fireClose() {
        // Restores the saved selection before the base close, so a color that was only previewed
        // does not stay on the pet.
        state.petKind.setNoseColor(state.owner.getNoseColors().selected);

        super.fireClose();
    }

    @Override
    protected void completeBuy(boolean petChanged) {
        NoseColorsModel model = state.owner.getNoseColors();

        // The state is marked dirty only when the selection actually changes.
        if (model.selected != currentItem) {
            model.selected = (NoseColorHolder) currentItem;
            screen.dirty = true;
        }

        // The parent is refreshed before the base completeBuy runs.
        if (state.hasParent()) {
            state.parent.refresh();
        }

        super.completeBuy(petChanged);
    }
}
