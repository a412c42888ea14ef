/*
 * Draws panda-style ears, a black lower band and a fill-colored oval on top of the avatar body.
 * One ear bitmap feeds two sprites, and the second one is mirrored. Both ears are drawn behind the
 * body, shifted by 0.4 of the avatar offset, so they move less than the oval, which uses the full
 * offset. The black band path is fixed in body coordinates and clipped to bodyPath, so only the
 * part inside the body shows. The oval uses fillPaint, whose color is set only by the overriding
 * setFillColor.
 */
package br.com.garbetia.baixarpouinfinito.game.avatar.outfits.ears;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.RectF;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.game.avatar.outfit.OutfitItem;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;

public class Ears extends OutfitItem {

    private Paint fillPaint;
    private Paint strokePaint;

    private Sprite leftEar;
    private Sprite rightEar;
    private Paint earPaint;

    private RectF bounds;

    private Path earPath;

    public Ears(App app, Avatar avatar, GameState host, int color) {

        super(app, avatar, host);

        super.setFillColor(color);

        // The oval is 4.6 face widths wide and 2.2 face heights tall, centered on -faceY.
        final float w = 2.3f * Avatar.getFaceWidth() * density;
        final float h = 1.1f * Avatar.getFaceHeight() * density;
        final float y = -Avatar.getFaceY() * density;

        bounds = new RectF(-w, y - h, w, y + h);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        strokePaint.setStyle(Style.STROKE);
        strokePaint.setStrokeWidth(2f * density);
        strokePaint.setColor(Color.TRANSPARENT);

        final float r = Avatar.getBodyRadius() * density;
        // The sides reach past the body extent plus margin plus 100, so after clipping the band
        // covers the body's full width.
        final float max = (Avatar.getBodyExtent() + Avatar.getBodyMargin() + 100) * density;

        // With r = 100, the curve ends sit at y = -30 and both control points at y = 40, so the
        // curve's midpoint is 0.125·(-30) + 0.75·40 + 0.125·(-30) = 22.5. The top edge therefore
        // dips below the center.
        final float ctrly = 0.4f * r;
        final float sidey = -0.3f * r;

        earPath = new Path();

        // The polygon runs along the bottom at y = r, up the far sides, and across the dipping
        // curve, so the region below the curve down to y = r is filled.
        earPath.moveTo(0, r);
        earPath.lineTo(-max, r);
        earPath.lineTo(-max, 0);
        earPath.lineTo(-r, sidey);
        earPath.cubicTo(-r, ctrly, r, ctrly, r, sidey);
        earPath.lineTo(max, 0);
        earPath.lineTo(max, r);
        earPath.close();

        earPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        earPaint.setColor(Color.BLACK);

        Bitmap sp = Utils.loadImage("outfits/panda/ear.png");

        leftEar = new Sprite(sp);
        leftEar.setPosition(45f * density, -175f * density);
        leftEar.updateBounds();

        // Mirrored copy placed symmetrically on the other side
        rightEar = new Sprite(sp);
        rightEar.setScale(-1f, 1f);
        // With leftEar.x at 45 and a width of 60, rightEar.x is -105, and -105 + 60 = -45, which
        // mirrors the left ear across x = 0.
        rightEar.setPosition(-leftEar.x - rightEar.width, leftEar.y);
        rightEar.updateBounds();

    }

    @Override
    public float getHeight() {
        // rightEar.y is set equal to leftEar.y, so either ear gives the same value here.
        return Math.min(super.getHeight(), rightEar.y);
    }

    @Override
    public void setFillColor(int color) {

        fillPaint.setColor(color);

    }

    @Override
    public void draw(Canvas cv) {

        cv.save();
        cv.translate(avatar.offsetX * 0.4f, avatar.offsetY * 0.4f);
        rightEar.draw(cv);
        leftEar.draw(cv);
        cv.restore();

        prepareBody(cv);

        cv.drawPath(bodyPath, bodyPaint);

        cv.save();
        // The clip keeps the black band inside the body shape. The save and restore pair drops the
        // clip before the outline and oval are drawn.
        cv.clipPath(bodyPath);
        cv.drawPath(earPath, earPaint);
        cv.restore();

        cv.drawPath(bodyPath, outlinePaint);

        cv.save();
        cv.translate(avatar.offsetX, avatar.offsetY);
        // The oval is drawn after the outline, so it sits above it.
        cv.drawOval(bounds, fillPaint);
        cv.drawOval(bounds, strokePaint);
        cv.restore();

        if (overlayLevel > 0) {
            cv.drawPath(bodyPath, overlayPaint);
        }

    }

}
