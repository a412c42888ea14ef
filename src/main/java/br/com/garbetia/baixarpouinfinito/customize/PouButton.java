/*
 * Shop icon button labelled "pou" that opens the customisation menu for the given avatar.
 */
package br.com.garbetia.baixarpouinfinito.customize;

import br.com.garbetia.baixarpouinfinito.network2.IconShopItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

public class PouButton extends IconShopItem {

    private Avatar avatar;

    public PouButton(ScrollList s, Avatar avatar) {
        super(s, "pou");
        
        this.avatar = avatar;
    }

    @Override
    public void onTouch(float x, float y) {
        
        app.musicPlayer.play(SoundIds.CLICK);
        // A new CustomizeScreen is built on each tap, so its category state objects are created
        // fresh every time.
        view.setScreen(new CustomizeScreen(app, screen, view, parent, avatar));
    }
}
