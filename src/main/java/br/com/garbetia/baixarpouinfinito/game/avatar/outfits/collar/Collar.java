/*
 * Draws a collar outfit over the avatar body in layers: first a background sprite, then the body
 * fill, then a curved band, then the body outline and an optional overlay. The background sprite
 * moves with only part of the avatar offset, while the band moves with the full offset. The
 * constructor builds the band path once from face metrics scaled by density. The color passed in
 * goes to the base class, but the band's fillPaint gets its color only through the overriding
 * setFillColor.
 */
package br.com.garbetia.baixarpouinfinito.game.avatar.outfits.collar;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.game.avatar.outfit.OutfitItem;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;

public class Collar extends OutfitItem {

    private Paint fillPaint;

    private Paint strokePaint;

    private Sprite sprite;

    private Path path;

    private boolean flipped;

    public Collar(App app, Avatar avatar, GameState host, int color, Bitmap bmp, final boolean flipped) {

        super(app, avatar, host);

        super.setFillColor(color);

        this.flipped = flipped;

        // The band spans from -cw to +cw, which is 2.5 face widths on each side of x = 0.
        final float cw = 2.5f * Avatar.getFaceWidth() * density;

        final float left = -cw;
        final float right = cw;

        final float ctrly;
        final float sidey;

        // The curve bulges upwards when flipped, downwards otherwise
        if (flipped) {

            // Negative y points up, so here the control points sit 0.8 × 2.1 = 1.68 face heights
            // above the face line and the sides sit 0.8 below it. With faceY 0, face height 10 and
            // density 1, ctrly is -16.8 and sidey is 8.
            ctrly = -Avatar.getFaceY() * density - 0.8f * Avatar.getFaceHeight() * density * 2.1f;
            sidey = -Avatar.getFaceY() * density + 0.8f * Avatar.getFaceHeight() * density;

        }else{

            ctrly = -Avatar.getFaceY() * density + 0.8f * Avatar.getFaceHeight() * density * 2.1f;
            sidey = -Avatar.getFaceY() * density - 0.8f * Avatar.getFaceHeight() * density;

        }

        path = new Path();

        // A straight edge runs across at sidey, then a cubic curve returns to the start, so
        // filling the path yields a closed lens shape.
        path.moveTo(right, sidey);
        path.lineTo(left, sidey);
        path.cubicTo(left, ctrly, right, ctrly, right, sidey);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        strokePaint.setStyle(Style.STROKE);
        strokePaint.setStrokeWidth(2f * density);
        strokePaint.setColor(Color.TRANSPARENT);


        sprite = new Sprite(bmp);
        sprite.setPosition(30f * density, -240f * density);

    }

    @Override
    public float getHeight() {
        // A sprite placed higher has a more negative y, so it wins the min and raises the reported
        // height.
        return Math.min(super.getHeight(), sprite.y);
    }

    @Override
    public void setFillColor(int color) {

        fillPaint.setColor(color);

    }

    @Override
    public void draw(Canvas cv) {

        // The background sprite follows the face offset only partially
        cv.save();
        // Shifting by 0.3 of the offset makes the sprite trail behind the band, which uses the
        // full offset.
        cv.translate(avatar.offsetX * 0.3f, avatar.offsetY * 0.3f);

        sprite.draw(cv);

        cv.restore();

        prepareBody(cv);

        cv.drawPath(bodyPath, bodyPaint);

        cv.save();

        // The unflipped band is clipped to the body outline, while the flipped band may extend
        // past the body.
        if (!flipped) {
            cv.clipPath(bodyPath);
        }

        cv.translate(avatar.offsetX, avatar.offsetY);

        cv.drawPath(path, fillPaint);

        cv.restore();

        // The outline is stroked after the band so the band cannot cover it.
        cv.drawPath(bodyPath, outlinePaint);

        if (overlayLevel > 0) {
            cv.drawPath(bodyPath, overlayPaint);
        }

    }

}
