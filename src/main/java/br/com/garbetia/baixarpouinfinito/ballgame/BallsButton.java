/*
 * Shop icon for balls: a touch plays the tap sound, switches the room view to section 4 (or the
 * outdoor view to section 4 with a second argument of 1), and opens a BallsScene with no group,
 * which lists the catalog's top-level groups.
 */
package br.com.garbetia.baixarpouinfinito.ballgame;

import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.outside.OutsideView;
import br.com.garbetia.baixarpouinfinito.room.RoomView;
import br.com.garbetia.baixarpouinfinito.network2.IconShopItem;

public class BallsButton extends IconShopItem {
    public BallsButton(ScrollList owner) {
        super(owner, "balls");
    }

    @Override
    public void onTouch(float x, float y) {
        this.app.musicPlayer.play(SoundIds.TAP);
        if (this.view instanceof RoomView)
            ((RoomView)this.view).setSection(4);
        else
            ((OutsideView)this.view).setSection(4, 1);
        this.view.setScreen(new BallsScene(this.app, this.screen, this.view, this.parent, null, null));
    }
}
