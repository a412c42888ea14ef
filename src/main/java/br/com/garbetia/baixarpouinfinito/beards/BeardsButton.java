/*
 * Shop icon button labelled "beards" that opens the beard category menu.
 */
package br.com.garbetia.baixarpouinfinito.beards;

import br.com.garbetia.baixarpouinfinito.network2.IconShopItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

public class BeardsButton extends IconShopItem {

    private Avatar pou;

    public BeardsButton(ScrollList s, Avatar pou) {
        super(s, "beards");
        
        this.pou = pou;
    }

    @Override
    public void onTouch(float x, float y) {
        
        app.musicPlayer.play(SoundIds.CLICK);
        // Passing true allows the category menu to show the remove button when a beard is
        // selected.
        view.setScreen(new BeardCategoryScreen(app, screen, view, parent, true, pou));
    }
}
