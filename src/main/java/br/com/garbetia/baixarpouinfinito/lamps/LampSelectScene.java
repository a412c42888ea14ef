/*
 * Dialog for choosing the room's lamp. Each title lookup also shows that lamp on the room view as
 * a preview; choosing stores it as the selected lamp in the game state and refreshes the room
 * background, and closing puts the stored lamp back on the view.
 */
package br.com.garbetia.baixarpouinfinito.lamps;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.room.RoomView;
import br.com.garbetia.baixarpouinfinito.dialog.ItemDialog2;
import br.com.garbetia.baixarpouinfinito.dialog.Stage;

public class LampSelectScene extends ItemDialog2 {

    public LampSelectScene(App app, GameState screen, AppView view, Dialog2 owner, Lamp selectedLamp) {
        super(app, screen, view, owner, selectedLamp, false);
    }

    @Override
    protected String titleFor(Stage item) {
        // Because of this, the room shows whichever lamp's title was asked for last until one is
        // chosen or the dialog closes.
        Lamp lamp = (Lamp)item;
        ((RoomView)this.view).setLamp(lamp);
        return lamp.getName(this.app);
    }

    @Override
    protected void onItemChosen(Stage lamp, boolean firstTime) {
        if (this.screen.lampData.selectedLamp != (Lamp)lamp)
            this.screen.lampData.selectedLamp = (Lamp)lamp;

        if (this.view instanceof RoomView)
            ((RoomView)this.view).background.refresh();

        super.onItemChosen(lamp, firstTime);
    }

    @Override
    public void fireClose() {
        ((RoomView)this.view).setLamp(this.screen.lampData.selectedLamp);
        super.fireClose();
    }
}
