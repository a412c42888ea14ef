/*
 * Tile showing one owned mask's picture inside a thin outline. Each time the tile is shown, a
 * MaskFitThread loads the picture, and hiding the tile drops it, so maskView can be empty when
 * drawn. A touch applies the mask and marks it selected when the screen's progress is at least 1;
 * otherwise it opens an AdultDialog.
 */
package br.com.garbetia.baixarpouinfinito.room.masks;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.room.closet.AdultDialog;
import br.com.garbetia.baixarpouinfinito.mask.MaskHolder;

public class MaskItem extends Item {

    private Avatar makeover;
    /**
     * This field is package-private, as is maskView, so that MaskFitThread can read the holder and
     * fill the sprite.
     */
    MaskHolder mask;
    private Paint maskPaint;
    private float maskHeight;
    Sprite maskView;
    private float maskWidth;

    public MaskItem(ScrollList screen, MaskHolder mask, Avatar makeover) {
        super(screen, 215.0f, 170.0f);
        this.mask = mask;
        this.makeover = makeover;
        this.maskView = new Sprite(null);
        this.maskPaint = new Paint();
        this.maskPaint.setStyle(Paint.Style.STROKE);
        this.maskPaint.setStrokeWidth(this.scale);
        this.maskPaint.setColor(-16777216);
        // The outline spans x from scale to width and y from 0 to height - scale, with a stroke as
        // wide as scale.
        this.maskWidth = this.width;
        this.maskHeight = this.height - this.scale;
    }

    @Override
    public void update(double deltaTime) {
    }

    @Override
    public void onTouch(float x, float y) {
        this.app.musicPlayer.playSound(SoundIds.CLICK);
        // Below 1.0 the mask is not applied, and the dialog replaces the list instead.
        if (this.screen.progress >= 1.0f) {
            this.screen.masks.selected = this.mask;
            this.makeover.setMask(this.mask);
            this.view.clearScreen();
            return;
        }
        this.view.setScreen(new AdultDialog(this.app, this.screen, this.view, this.parent));
    }

    @Override
    public void draw(Canvas canvas) {
        this.maskView.draw(canvas);
        float f = this.scale;
        canvas.drawRect(f, 0.0f, this.maskWidth, this.maskHeight, this.maskPaint);
    }

    @Override
    public void onShow() {
        super.onShow();
        new MaskFitThread(this).start();
    }

    @Override
    public void onHide() {
        super.onHide();
        this.maskView.setBitmap((Bitmap) null);
    }
}
