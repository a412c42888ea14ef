/*
 * A shop icon entry with the "lipsticks" key. Touching it plays a click and opens a LipstickMenu
 * on the same screen, view and parent list, with the clear option enabled and the avatar passed
 * on.
 */
package br.com.garbetia.baixarpouinfinito.shop.lipstick;

import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network2.IconShopItem;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;

public class LipstickButton extends IconShopItem {
    private Avatar game;

    public LipstickButton(ScrollList parent, Avatar game) {
        super(parent, "lipsticks");
        this.game = game;
    }

    @Override
    public void onTouch(float x, float y) {
        app.musicPlayer.play(SoundIds.click);
        view.setScreen(new LipstickMenu(app, screen, view, parent, true, game));
    }
}
