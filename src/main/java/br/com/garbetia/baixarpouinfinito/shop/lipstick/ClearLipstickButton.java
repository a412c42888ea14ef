/*
 * A list entry that removes the avatar's lipstick when touched. It plays a click, clears the
 * catalog's selected lipstick, sets the lips to no lipstick and clears the current screen.
 */
package br.com.garbetia.baixarpouinfinito.shop.lipstick;

import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network2.RemoveItem;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;

public class ClearLipstickButton extends RemoveItem {
    private Avatar game;

    public ClearLipstickButton(ScrollList parent, Avatar game) {
        super(parent, 110);
        this.game = game;
    }

    @Override
    public void onTouch(float x, float y) {
        app.musicPlayer.play(SoundIds.click);
        // With the selection null, LipstickMenu leaves this button out the next time it builds its
        // items.
        screen.lipsticks.selected = null;
        game.lips.setLipstick((Lipstick) null);
        view.clearScreen();
    }
}
