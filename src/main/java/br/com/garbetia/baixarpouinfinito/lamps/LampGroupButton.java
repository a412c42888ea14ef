/*
 * Row of the lamp group list showing the image lamps/c<groupId>.png in a 440 by 110 cell; a touch
 * plays the tap sound and opens a LampGroupScene for that group. update does nothing because the
 * row never changes.
 */
package br.com.garbetia.baixarpouinfinito.lamps;

import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.widget.BorderedImageItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;

public class LampGroupButton extends BorderedImageItem {

    private int groupId;

    public LampGroupButton(ScrollList view, int groupId) {
        super(view, 440, 110, Utils.loadImage("lamps/c" + groupId + ".png"), false);
        this.groupId = groupId;
    }

    @Override
    public void update(double dt) { }

    @Override
    public void onTouch(float x, float y) {
        this.app.musicPlayer.play(SoundIds.TAP);
        this.view.setScreen(new LampGroupScene(this.app, this.screen, this.view, this.parent, this.groupId));
    }
}
