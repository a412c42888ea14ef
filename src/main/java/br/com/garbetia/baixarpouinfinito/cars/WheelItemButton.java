/*
 * A square button in the design list for one wheel group. It draws the shared frame with the
 * group's preview on top. A tap plays the click sound and opens the colour list for that group
 * with the same car and outside sprite.
 */
package br.com.garbetia.baixarpouinfinito.cars;

import android.graphics.Canvas;

import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.network2.garage.car.CarState;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.outside.CharacterSprite;

public class WheelItemButton extends Item {
    private WheelGroup group;
    private CarState car;
    private CharacterSprite outside;
    private Sprite frame, preview;

    public WheelItemButton(ScrollList parent, Sprite frame,
                           WheelGroup group, CarState car, CharacterSprite outside) {
        super(parent, 100.0F, 100.0F);
        this.group = group;
        this.car = car;
        this.outside = outside;
        this.frame = frame;
        // The preview image is loaded once here rather than on every draw.
        preview = new Sprite(group.loadPreview());
    }

    @Override
    public void update(double delta) {

    }

    @Override
    public void onTouch(float x, float y) {
        app.musicPlayer.play(SoundIds.CLICK);
        view.setScreen(new WheelSelectMenu(
                app, screen, view, parent,
                group, car, outside));
    }

    @Override
    public void draw(Canvas canvas) {
        // The frame is drawn first so the preview lies over it.
        frame.draw(canvas);
        preview.draw(canvas);
    }
}
