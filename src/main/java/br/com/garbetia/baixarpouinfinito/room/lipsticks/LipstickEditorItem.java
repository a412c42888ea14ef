/*
 * More-button tile that LipstickScreen appends to its list only inside a RoomView. Touching it
 * plays the click sound and opens a LipstickMenu for the same avatar, passing false and the
 * current app, game state, view and parent.
 */
package br.com.garbetia.baixarpouinfinito.room.lipsticks;

import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.room.closet.MoreButton;
import br.com.garbetia.baixarpouinfinito.shop.lipstick.LipstickMenu;

public class LipstickEditorItem extends MoreButton {

    private Avatar makeover;

    public LipstickEditorItem(ScrollList screen, Avatar makeover) {
        super(screen, 215, 170);
        this.makeover = makeover;
    }

    @Override
    public void onTouch(float f, float g) {
        app.musicPlayer.playSound(SoundIds.CLICK);
        this.view.setScreen(new LipstickMenu(app, screen, view, parent, false, this.makeover));
    }
}
