/*
 * Paints one jersey into the bitmap that JerseyItem caches. It draws the shirt fill and the collar
 * stroke, and for a positive number also the number as centred text. All values it needs are final
 * fields captured when JerseyItem creates it.
 */
package br.com.garbetia.baixarpouinfinito.game.avatar.outfit.jersey;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;
import br.com.garbetia.baixarpouinfinito.graphics.callback.DrawListener;

class JerseyNumberListener implements DrawListener {
    final JerseyItem owner;
    final float offsetX;
    final Path path;
    final Paint fillPaint;
    final Path strokePath;
    final Paint strokePaint;
    final int number;
    final int numberColor;
    final int textColor;
    final App app;

    JerseyNumberListener(JerseyItem owner, float offsetX, Path path, Paint fillPaint, Path strokePath, Paint strokePaint, int number, int numberColor, int textColor, App app) {
        this.owner = owner;
        this.offsetX = offsetX;
        this.path = path;
        this.fillPaint = fillPaint;
        this.strokePath = strokePath;
        this.strokePaint = strokePaint;
        this.number = number;
        this.numberColor = numberColor;
        this.textColor = textColor;
        this.app = app;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Moves path x = 0 to the bitmap's horizontal centre; the paths are symmetric about it.
        canvas.translate(this.offsetX, 0.0f);
        canvas.drawPath(this.path, this.fillPaint);
        // Collar and number land 5 dp lower than the fill; this shift stays in effect for the
        // text.
        canvas.translate(0.0f, 5.0f * owner.density);
        canvas.drawPath(this.strokePath, this.strokePaint);
        // A zero or negative number leaves the shirt blank.
        if (this.number > 0) {
            // Receives the collar color and then the shirt color, in the order JerseyItem supplies
            // them.
            TextLabel textSprite = new TextLabel("" + this.number, 60.0f, this.numberColor, 1.0f, this.textColor, this.app.typeface);
            textSprite.setAlign(Paint.Align.CENTER);
            textSprite.setPosition(0.0f, 120.0f * owner.density);
            textSprite.draw(canvas);
        }
    }
}
