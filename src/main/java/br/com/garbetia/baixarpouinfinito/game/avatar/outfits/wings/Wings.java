/*
 * Draws a penguin outfit: two wing sprites behind the body, the body with a darker outline, a
 * white scaled copy of the body as a belly, and a fill-colored oval on top. The face sprite is
 * drawn separately through drawFace. The color argument is an index: ColorUtils.getColor turns it
 * into the body color, and the outline is that color at half brightness. For every index except 6,
 * the wing bitmap is recolored from the base image and cached per index; index 6 uses the base
 * image unchanged. Wings move with 0.3 of the avatar offset and the oval with the full offset.
 */
package br.com.garbetia.baixarpouinfinito.game.avatar.outfits.wings;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.game.avatar.outfit.OutfitItem;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.ColorUtils;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;

public class Wings extends OutfitItem {

    private Paint fillPaint;
    private Paint strokePaint;

    private Sprite leftWing;
    private Sprite rightWing;

    private Sprite face;

    private RectF bounds;

    private Paint whitePaint;

    private float faceOffsetY;

    public Wings(App app, Avatar avatar, GameState host, int color) {

        super(app, avatar, host);

        // Index 0 is replaced by 1 before both the color lookup and the bitmap choice.
        if( color == 0 ){
            color = 1;
        }

        int selectedColor = ColorUtils.getColor(color);

        super.setFillColor(selectedColor);

        super.setOutlineColor(Utils.scaleBrightness(selectedColor, 0.5f));

        final float w = 2.3f * Avatar.getFaceWidth() * density;
        final float h = 1.1f * Avatar.getFaceHeight() * density;
        final float y = -Avatar.getFaceY() * density;

        bounds = new RectF(-w, y - h, w, y + h);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        strokePaint.setStyle(Style.STROKE);
        strokePaint.setStrokeWidth(2f * density);
        strokePaint.setColor(Color.TRANSPARENT);

        Bitmap bmp;

        // Index 6 loads the base wing image directly and skips the cache entirely.
        if (color == 6){

            bmp = Utils.loadImage("outfits/penguin/wing.png");

        }else {

            // The cache key is the index in decimal, for example "3".
            String colorStr = "" + color;

            bmp = App.loadCachedBitmap("outfits/penguin/wing", colorStr);

            // Recolor the base wing once and cache the result
            if( bmp == null ){

                bmp = Utils.loadImage("outfits/penguin/wing.png");

                // The recolored bitmap is saved under the same path and key that loadCachedBitmap
                // is queried with.
                bmp = ColorUtils.recolor(bmp, color, true);

                App.saveBitmapAsync(bmp, "outfits/penguin/wing", colorStr);

            }

        }

        leftWing = new Sprite(bmp);
        leftWing.setPosition(102f * density, -65f * density);
        leftWing.updateBounds();

        // Both wings share one bitmap, and the second is mirrored with the same x formula as the
        // panda ears.
        rightWing = new Sprite(bmp);
        rightWing.setScale(-1f, 1f);
        rightWing.setPosition(-leftWing.x - rightWing.width, leftWing.y);
        rightWing.updateBounds();

        whitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        whitePaint.setColor(Color.WHITE);

        // This translate is applied after scale(0.75, 0.6), so the belly moves down by 0.6 × 70 =
        // 42 units times density.
        faceOffsetY = 70f * density;

        face = new Sprite(Utils.loadImage("outfits/penguin/face.png"));
        face.setCenter(0, -116f * density);

    }

    @Override
    public void setFillColor(int color) {

        fillPaint.setColor(color);

    }

    @Override
    public void draw(Canvas cv) {

        cv.save();
        cv.translate(avatar.offsetX * 0.3f, avatar.offsetY * 0.3f);
        rightWing.draw(cv);
        leftWing.draw(cv);
        cv.restore();

        prepareBody(cv);

        cv.drawPath(bodyPath, bodyPaint);

        cv.drawPath(bodyPath, outlinePaint);

        // Smaller white copy of the body shape
        cv.save();
        // Scaling happens about the origin, so the belly shrinks toward the center before it is
        // shifted. It ignores the avatar offset.
        cv.scale(0.75f, 0.6f);
        cv.translate(0, faceOffsetY);
        cv.drawPath(bodyPath, whitePaint);
        cv.restore();

        cv.save();
        cv.translate(avatar.offsetX, avatar.offsetY);
        cv.drawOval(bounds, fillPaint);
        cv.drawOval(bounds, strokePaint);
        cv.restore();

        if (overlayLevel > 0) {
            cv.drawPath(bodyPath, overlayPaint);
        }

    }

    @Override
    public float getWidth() {
        // rightWing.x comes from -leftWing.x - width, so the comparison uses that derived value.
        return Math.max(super.getWidth(), rightWing.x);
    }

    @Override
    public void drawFace(Canvas cv) {

        face.draw(cv);

    }

    @Override
    public float getBottom() {
        // This compares against the horizontal far edge of leftWing, x + width.
        return Math.max(super.getBottom(), leftWing.x + leftWing.width);
    }

}
