package br.com.garbetia.baixarpouinfinito.game.customize.extras;

import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network2.IconShopItem;
import br.com.garbetia.baixarpouinfinito.room.closet.ClosetDialog;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

/**
 * Customize menu entry with icon key "extras". It opens the closet's category list for the same
 * avatar, with the customize menu as its parent.
 */
public class ExtrasButton extends IconShopItem {

    private Avatar avatar;

    public ExtrasButton(ScrollList s, Avatar avatar) {
        super(s, "extras");
        
        this.avatar = avatar;
    }

    @Override
    public void onTouch(float x, float y) {
        
        app.musicPlayer.play(SoundIds.CLICK);
        view.setScreen(new ClosetDialog(app, screen, view, parent, avatar));
    }
}
