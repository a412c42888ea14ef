/*
 * Buy-and-apply dialog for one window color, kept in step with the outside panel. While the dialog
 * is open the panel shows the item being viewed (onDone), closing puts back the saved selection,
 * and finishing a purchase stores the viewed item as the selection and marks the state for saving.
 */
package br.com.garbetia.baixarpouinfinito.house.windows;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.dialog.ItemDialog;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.outside.OutsideView;
import br.com.garbetia.baixarpouinfinito.outside.PanelView;

import java.util.ArrayList;

public class WindowApplyScreen extends ItemDialog {

    private PanelView panel;

    public WindowApplyScreen(App mainActivity, GameState state, AppView view, Dialog2 parent, ArrayList<LockableItem> choices, WindowHolder item, PanelView panel) {
        super(mainActivity, state, view, parent, choices, item, false);

        this.panel = panel;
    }

    @Override
    protected void completeBuy(boolean success) {
        // Makes the current item the selected one only when it changes, and sets the save flag along
        // with it.
        if (screen.windowData.selected != currentItem) {
            screen.windowData.selected = ((WindowHolder) currentItem);
            screen.needsSave = true;
        }

        // A failed purchase on the outside view refreshes its pou before the base class finishes
        // the purchase.
        if (!success && (view instanceof OutsideView)) {
            ((OutsideView) view).pou.refresh();
        }

        super.completeBuy(success);
    }

    @Override
    protected String getTitle() {
        return ((Window) currentItem.manager).getColorName();
    }

    @Override
    public void fireClose() {
        // Restores the panel to the stored selection before the base close runs, which undoes any
        // preview that onDone showed.
        panel.setWindowHolder(screen.windowData.selected);
        super.fireClose();
    }

    @Override
    protected void onDone() {
        panel.setWindowHolder((WindowHolder) currentItem);
    }
}
