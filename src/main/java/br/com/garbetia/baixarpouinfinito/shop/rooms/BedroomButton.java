/*
 * Shop icon for the bedroom: a touch plays the tap sound, switches the room view to section 5 and
 * opens a BedroomScene; the view is cast to RoomView without a check.
 */
package br.com.garbetia.baixarpouinfinito.shop.rooms;

import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.room.RoomView;
import br.com.garbetia.baixarpouinfinito.network2.IconShopItem;

public class BedroomButton extends IconShopItem {
    public BedroomButton(ScrollList view) {
        super(view, "bedroom");
    }

    @Override
    public void onTouch(float x, float y) {
        this.app.musicPlayer.play(SoundIds.TAP);
        ((RoomView)this.view).setSection(5);
        this.view.setScreen(new BedroomScene(this.app, this.screen, this.view, this.parent));
    }
}
