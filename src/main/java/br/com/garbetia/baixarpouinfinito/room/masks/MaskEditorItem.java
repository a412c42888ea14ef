/*
 * More-button tile that MaskScreen appends to its list only inside a RoomView. A touch plays the
 * click sound and opens a MaskListScene.
 */
package br.com.garbetia.baixarpouinfinito.room.masks;

import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.room.closet.MoreButton;
import br.com.garbetia.baixarpouinfinito.mask.MaskContext;
import br.com.garbetia.baixarpouinfinito.mask.MaskListScene;

public class MaskEditorItem extends MoreButton {

    private Avatar makeover;

    public MaskEditorItem(ScrollList screen, Avatar makeover) {
        super(screen, 215, 170);
        this.makeover = makeover;
    }

    @Override
    public void onTouch(float f, float g) {
        app.musicPlayer.playSound(SoundIds.CLICK);
        // The MaskContext gives the scene the same shared mask store and avatar that this list
        // works on, together with the avatar's profile.
        this.view.setScreen(new MaskListScene(this.app, this.screen, this.view, this.parent, false, null, null,
                new MaskContext(this.screen.masks, this.makeover.profile, true, this.makeover)));
    }
}
