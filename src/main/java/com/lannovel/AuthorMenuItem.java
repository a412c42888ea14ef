/*
 * Scroll-list menu entry with an author icon and a localized label; touching it plays the click
 * sound and then opens a fixed web address through the app.
 */
package com.lannovel;

import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ImageItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;

public class AuthorMenuItem extends ImageItem {

    /**
     * The label is looked up through the parent's app, so a null parent fails here.
     */
    public AuthorMenuItem(ScrollList parent) {
        super(
            parent, 
            Utils.loadImage("icons/phone/author.png"), 
            parent.app.getString(R.string.lannovel));
    }

    @Override
    public void onTouch(float x, float y) {
        app.musicPlayer.play(SoundIds.CLICK);
        app.openUrl("http://links.example/menu-author");
    }
}
