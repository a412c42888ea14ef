/*
 * Purchase dialog for wheel colours that also drives the outside sprite's preview. onDone shows
 * the current item on the sprite, and completeBuy stores it as the selected car's wheel. fireClose
 * puts the stored wheel back on the sprite, so a colour that was viewed but not bought is undone
 * on close.
 */
package br.com.garbetia.baixarpouinfinito.cars;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.dialog.ItemDialog;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.outside.CharacterSprite;
import br.com.garbetia.baixarpouinfinito.outside.OutsideView;

import java.util.ArrayList;

public class WheelPurchaseButton extends ItemDialog {
    private CharacterSprite outside;

    public WheelPurchaseButton(App app, GameState s, AppView v, Dialog2 parent,
                              ArrayList<LockableItem> wheels, LockableItem item,
                              CharacterSprite outside) {
        super(app, s, v, parent, wheels, item, false);
        this.outside = outside;
    }

    @Override
    protected void completeBuy(boolean free) {
        WheelSaveState chassis = screen.carStorage.selectedCar.getChassisPart();
        // The save flag is raised only when the wheel actually changes, so choosing the current
        // wheel again marks nothing to save.
        if (chassis.wheel != currentItem) {
            chassis.wheel = currentItem;
            screen.needsSave = true;
        }
        // Only an OutsideView has a character whose look must follow the new wheel.
        if (view instanceof OutsideView) {
            ((OutsideView) view).pou.updateLook();
        }
        super.completeBuy(free);
    }

    @Override
    protected String getTitle() {
        return ((WheelItem) currentItem.manager).getColorName();
    }

    @Override
    public void fireClose() {
        outside.setWheel(screen.carStorage.selectedCar.getChassisPart().wheel);
        super.fireClose();
    }

    @Override
    protected void onDone() {
        LockableItem item = currentItem;
        outside.setWheel(item);
    }
}
