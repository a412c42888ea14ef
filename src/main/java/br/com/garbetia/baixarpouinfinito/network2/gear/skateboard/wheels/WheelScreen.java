/*
 * Shop entry that opens the wheel section. On touch it plays the click sound and opens a top-level
 * WheelPickScreen with no design and no list. That screen gets a new PersistTask built from the
 * screen's wheels, the spinner sprite and the avatar passed to this entry.
 */
package br.com.garbetia.baixarpouinfinito.network2.gear.skateboard.wheels;

import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.network2.IconShopItem;
import br.com.garbetia.baixarpouinfinito.outside.SpinnerSprite;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;

public class WheelScreen extends IconShopItem {
    /**
     * holder and session are only handed on to each new PersistTask.
     */
    private SpinnerSprite holder;
    private Avatar session;

    public WheelScreen(ScrollList scrollList, SpinnerSprite spinnerSprite, Avatar avatar) {
        super(scrollList, "skateboard_wheels");
        this.holder = spinnerSprite;
        this.session = avatar;
    }

    @Override
    public void onTouch(float f, float f2) {
        this.app.musicPlayer.play(SoundIds.CLICK);
        // Each touch builds a new PersistTask from screen.wheels, so nothing from an earlier
        // visit's holder.items carries over.
        this.view.setScreen(
                new WheelPickScreen(this.app, this.screen, this.view, this.parent, null, null, new PersistTask(this.screen.wheels, this.holder, this.session)));
    }
}
