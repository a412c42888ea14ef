/*
 * Removal tile in the lipstick list. A touch plays the click sound, sets the shared lipstick
 * selection to null, removes the avatar's lipstick and then calls clearScreen on the view.
 */
package br.com.garbetia.baixarpouinfinito.room.lipsticks;

import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.room.closet.RemoveButton;
import br.com.garbetia.baixarpouinfinito.shop.lipstick.Lipstick;

public class ClearLipstickItem extends RemoveButton {

    private Avatar makeover;

    public ClearLipstickItem(ScrollList screen, Avatar makeover) {
        super(screen, 215, 170);
        this.makeover = makeover;
    }

    @Override
    public void onTouch(float f, float g) {
        app.musicPlayer.playSound(SoundIds.CLICK);
        // LipstickScreen.createItems adds this tile only while selected is non-null, so clearing
        // it leaves the tile out of the list built next time.
        screen.lipsticks.selected = null;
        this.makeover.lips.setLipstick((Lipstick) null);
        this.view.clearScreen();
    }
}
