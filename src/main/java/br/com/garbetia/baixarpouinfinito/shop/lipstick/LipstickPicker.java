/*
 * The detail dialog for one lipstick. It previews the lipstick on the avatar while open and makes
 * it the selection when chosen. titleFor applies the preview and fireClose puts back the catalog's
 * selected lipstick. Because onItemChosen updates the selection first, closing after a choice
 * keeps the chosen lipstick on the avatar.
 */
package br.com.garbetia.baixarpouinfinito.shop.lipstick;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.dialog.ItemDialog2;
import br.com.garbetia.baixarpouinfinito.dialog.Stage;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;

public class LipstickPicker extends ItemDialog2 {
    private Avatar game;

    public LipstickPicker(App application, GameState screen, AppView view, Dialog2 parent, Lipstick lipstick, Avatar game) {
        super(application, screen, view, parent, lipstick, false);
        this.game = game;
    }

    @Override
    protected String titleFor(Stage stageData) {
        Lipstick lipstick = (Lipstick) stageData;
        // Computing the title also previews this lipstick on the avatar's lips. fireClose() undoes
        // that preview.
        game.lips.setLipstick(lipstick);

        return lipstick.getLocalizedName(app);
    }

    @Override
    protected void onItemChosen(Stage item, boolean ignoreOwnership) {
        // This is a reference comparison: choosing the lipstick that is already selected leaves
        // the changed and save flags untouched.
        if (screen.lipsticks.selected != (Lipstick) item) {
            screen.lipsticks.selected = (Lipstick) item;
            screen.changed = true;
            screen.saveNeeded = true;
        }

        // The avatar is refreshed even when the selection did not change, before the base class
        // handles the choice.
        game.refresh();
        super.onItemChosen(item, ignoreOwnership);
    }

    @Override
    public void fireClose() {
        // restore the preview to the lipstick actually selected
        game.lips.setLipstick(screen.lipsticks.selected);
        super.fireClose();
    }
}
