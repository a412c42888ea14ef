/*
 * Colored tile for one stocked lipstick, filled with its color and labeled with the localized
 * thickness name looked up from its cost. A touch records the lipstick as the shared selection,
 * applies it to the avatar's lips and calls clearScreen on the view.
 */
package br.com.garbetia.baixarpouinfinito.room.lipsticks;

import android.graphics.Canvas;
import android.graphics.Paint;

import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ColorBoxItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.shop.lipstick.Lipstick;

public class LipstickItem extends ColorBoxItem {

    private TextLabel label;
    private Lipstick lipstick;
    private Avatar makeover;

    public LipstickItem(ScrollList screen, Lipstick lipstick, Avatar makeover2) {
        super(screen, 215, 170, lipstick.getColor(), true);
        this.lipstick = lipstick;
        this.makeover = makeover2;
        this.label = new TextLabel(
                screen.app.getLocalizedName(Lipstick.getThicknessName(lipstick.cost)),
                25.0f, -1, 5.0f, -16777216, screen.app.typeface);
        this.label.setAlign(Paint.Align.CENTER);
        // The label is center-aligned, so x = width / 2 centers the text, and y sits 10 * scale
        // below the middle: with height 170 and scale 1, y is 85 + 10 = 95.
        this.label.setPosition(this.width / 2.0f, (this.height / 2.0f) + (10.0f * this.scale));
    }

    @Override
    public void update(double deltaTime) {
    }

    @Override
    public void onTouch(float x, float y) {
        this.app.musicPlayer.playSound(SoundIds.CLICK);
        this.screen.lipsticks.selected = this.lipstick;
        this.makeover.lips.setLipstick(this.lipstick);
        this.view.clearScreen();
    }

    @Override
    public void draw(Canvas canvas) {
        // The box is drawn first so that the label paints over it.
        super.draw(canvas);
        this.label.draw(canvas);
    }
}
