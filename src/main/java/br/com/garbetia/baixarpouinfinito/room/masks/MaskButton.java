/*
 * Shop icon tagged "masks". When touched, it plays the click sound and replaces the current screen
 * with a MaskScreen built from this item's app, game state, view, parent dialog and avatar.
 */
package br.com.garbetia.baixarpouinfinito.room.masks;

import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network2.IconShopItem;

public class MaskButton extends IconShopItem {

    private Avatar makeover;

    public MaskButton(ScrollList screen, Avatar makeover) {
        super(screen, "masks");
        this.makeover = makeover;
    }

    @Override
    public void onTouch(float f, float g) {
        this.app.musicPlayer.playSound(SoundIds.CLICK);
        this.view.setScreen(new MaskScreen(this.app, this.screen, this.view, this.parent, this.makeover));
    }
}
