/*
 * Dresses the avatar with an image supplied by the caller, drawn twice above the body, once
 * flipped, plus an accent shape and a face oval. The constructor places the pair symmetrically
 * about x = 0. draw() paints the pair under a partial shift that follows the avatar's offset. Then
 * come the body, a shrunken accent copy of the body outline, the face oval at the full offset, and
 * the highlight. The bounds overrides widen the reported size to take in the image pair.
 */
package br.com.garbetia.baixarpouinfinito.game.avatar.outfit.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.game.avatar.outfit.OutfitItem;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;

public class SpriteItem extends OutfitItem {
    private RectF bounds;
    private Sprite frontSprite;
    private Paint fillPaint;
    private Sprite mirroredSprite;
    private Paint strokePaint;
    private Paint accentPaint;
    /**
     * Downward shift of the accent shape, applied after scaling, so it moves 0.6 × 50 dp = 30 dp
     * on screen.
     */
    private float stripeOffset;

    public SpriteItem(App app, Avatar avatar, GameState state, int fillColor, int accentColor, Bitmap bitmap) {
        super(app, avatar, state);
        // The body color goes to the base class; the overridden setFillColor below only touches
        // the face oval.
        super.setFillColor(fillColor);
        float horizontalRadius = Avatar.getFaceRadiusX() * 2.3f * density;
        float verticalRadius = Avatar.getFaceRadiusY() * 1.1f * density;
        float centerY = (-Avatar.getFaceOffsetY()) * density;
        this.bounds = new RectF(-horizontalRadius, centerY - verticalRadius, horizontalRadius, centerY + verticalRadius);
        this.fillPaint = new Paint(1);
        this.strokePaint = new Paint(1);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth(2.0f * density);
        this.strokePaint.setColor(0);
        this.accentPaint = new Paint(1);
        this.accentPaint.setColor(accentColor);
        this.stripeOffset = 50.0f * density;
        float spriteY = (-175.0f) * density;
        this.frontSprite = new Sprite(bitmap);
        this.frontSprite.setPosition(60.0f * density, spriteY);
        this.frontSprite.update();
        this.mirroredSprite = new Sprite(bitmap);
        this.mirroredSprite.setScale(-1.0f, 1.0f);
        // The copy spans from -(x + width) to -x, mirroring the front image about x = 0. With x =
        // 60 dp and a 50 dp wide image, it covers -110 dp to -60 dp.
        this.mirroredSprite.setPosition((-this.frontSprite.x) - this.mirroredSprite.width, spriteY);
        this.mirroredSprite.update();
    }

    @Override
    public float getTop() {
        // Both images share one y, so the mirrored copy's top stands for the pair and counts when
        // it is above the body's top.
        return Math.min(super.getTop(), this.mirroredSprite.y);
    }

    @Override
    public void setFillColor(int fillColor) {
        this.fillPaint.setColor(fillColor);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        // The pair moves by 40% of the avatar offset on both axes and so trails the face oval.
        canvas.translate(avatar.offsetX * 0.4f, avatar.offsetY * 0.4f);
        this.mirroredSprite.draw(canvas);
        this.frontSprite.draw(canvas);
        canvas.restore();
        prepare(canvas);
        canvas.drawPath(bodyPath, bodyPaint);
        canvas.drawPath(bodyPath, outlinePaint);
        canvas.save();
        // Scaling is about the origin that prepare() set up, making the accent shape 75% as wide
        // and 60% as tall as the body before it is shifted down.
        canvas.scale(0.75f, 0.6f);
        canvas.translate(0.0f, this.stripeOffset);
        canvas.drawPath(bodyPath, this.accentPaint);
        canvas.restore();
        canvas.save();
        canvas.translate(avatar.offsetX, avatar.offsetY);
        canvas.drawOval(this.bounds, this.fillPaint);
        canvas.drawOval(this.bounds, this.strokePaint);
        canvas.restore();
        if (highlightLevel > 0) {
            canvas.drawPath(bodyPath, highlightPaint);
        }
    }

    @Override
    public float getBottom() {
        return Math.min(super.getBottom(), this.mirroredSprite.x);
    }

    @Override
    public float getWidth() {
        // The right edge of the unflipped image, unscaled, replaces the base width when it is
        // larger.
        return Math.max(super.getWidth(), this.frontSprite.x + this.frontSprite.width);
    }
}
