/*
 * Removal tile at the head of the mask list. A touch plays the click sound, sets the shared mask
 * selection to null, removes the mask from the avatar and calls clearScreen on the view.
 */
package br.com.garbetia.baixarpouinfinito.room.masks;

import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.room.closet.RemoveButton;
import br.com.garbetia.baixarpouinfinito.mask.MaskHolder;

public class ClearMaskItem extends RemoveButton {

    private Avatar makeover;

    public ClearMaskItem(ScrollList screen, Avatar makeover) {
        super(screen, 215, 170);
        this.makeover = makeover;
    }

    @Override
    public void onTouch(float f, float g) {
        app.musicPlayer.playSound(SoundIds.CLICK);
        screen.masks.selected = null;
        this.makeover.setMask((MaskHolder) null);
        this.view.clearScreen();
    }
}
