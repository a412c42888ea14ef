/*
 * Paints one striped jersey into the bitmap that StripesItem caches. It draws the shirt fill, the
 * collar stroke, the stripe image centred below the collar, and then a positive number as text.
 * Each step starts from the translations of the step before, so the order fixes where every layer
 * lands.
 */
package br.com.garbetia.baixarpouinfinito.game.avatar.outfit.jersey;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;
import br.com.garbetia.baixarpouinfinito.graphics.callback.DrawListener;

class StripesNumberListener implements DrawListener {
    final StripesItem owner;
    final float offsetX;
    final Path path;
    final Paint fillPaint;
    final Path strokePath;
    final Paint strokePaint;
    /**
     * Half the stripe image width in whole pixels, used to centre the stripes.
     */
    final float halfWidth;
    final Bitmap bitmap;
    final int number;
    final int numberColor;
    final int textColor;

    StripesNumberListener(StripesItem owner, float offsetX, Path path, Paint fillPaint, Path strokePath, Paint strokePaint, float halfWidth, Bitmap bitmap, int number, int numberColor, int textColor) {
        this.owner = owner;
        this.offsetX = offsetX;
        this.path = path;
        this.fillPaint = fillPaint;
        this.strokePath = strokePath;
        this.strokePaint = strokePaint;
        this.halfWidth = halfWidth;
        this.bitmap = bitmap;
        this.number = number;
        this.numberColor = numberColor;
        this.textColor = textColor;
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.translate(this.offsetX, 0.0f);
        canvas.drawPath(this.path, this.fillPaint);
        canvas.translate(0.0f, 5.0f * owner.density);
        canvas.drawPath(this.strokePath, this.strokePaint);
        // Shifts left by half the stripe width and 12 dp down so the stripe image is centred on x
        // = 0. The next translate undoes exactly this shift.
        canvas.translate(-this.halfWidth, 12.0f * owner.density);
        // A temporary Sprite wraps the stripe bitmap only for this draw.
        new Sprite(this.bitmap).draw(canvas);
        canvas.translate(this.halfWidth, -12.0f * owner.density);
        // A zero or negative number draws no text.
        if (this.number > 0) {
            // Size 54 plus an extra 60 dp argument, where JerseyNumberListener uses size 60 and no
            // extra argument. The typeface comes through the owner's app.
            TextLabel textSprite = new TextLabel("" + this.number, 54.0f, this.numberColor, 1.0f, this.textColor, owner.app.typeface, 60.0f * owner.density);
            textSprite.setAlign(Paint.Align.CENTER);
            // Text is centred 120 dp left of the middle and 85 dp below the collar shift.
            textSprite.setPosition((-120.0f) * owner.density, 85.0f * owner.density);
            textSprite.draw(canvas);
        }
    }
}
