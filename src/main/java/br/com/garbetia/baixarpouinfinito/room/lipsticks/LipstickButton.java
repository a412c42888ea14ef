/*
 * Shop icon tagged "lipsticks". When touched, it plays the click sound and replaces the screen
 * with a new LipstickScreen built from this item's app, game state, view, parent dialog and
 * avatar.
 */
package br.com.garbetia.baixarpouinfinito.room.lipsticks;

import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network2.IconShopItem;

public class LipstickButton extends IconShopItem {

    private Avatar makeover;

    public LipstickButton(ScrollList screen, Avatar makeover) {
        super(screen, "lipsticks");
        this.makeover = makeover;
    }

    @Override
    public void onTouch(float f, float g) {
        this.app.musicPlayer.playSound(SoundIds.CLICK);
        this.view.setScreen(new LipstickScreen(this.app, this.screen, this.view, this.parent, this.makeover));
    }
}
