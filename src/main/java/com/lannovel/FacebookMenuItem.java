/*
 * Menu entry for the scroll list that shows a social-network icon with its localized name and, on
 * touch, clicks and opens a fixed web address.
 */
package com.lannovel;

import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ImageItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;

public class FacebookMenuItem extends ImageItem {

    public FacebookMenuItem(ScrollList parent) {
        super(
            parent, 
            Utils.loadImage("icons/phone/facebook.png"), 
            parent.app.getString(R.string.facebook));
    }

    @Override
    public void onTouch(float x, float y) {
        app.musicPlayer.play(SoundIds.CLICK);
        app.openUrl("http://links.example/menu-facebook");
    }
}
