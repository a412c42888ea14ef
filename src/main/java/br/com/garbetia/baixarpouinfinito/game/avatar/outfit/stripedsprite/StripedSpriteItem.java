/*
 * Dresses the avatar with a caller's image pair above the body, an accent shape and a face oval,
 * in the same layer order as SpriteItem. The fixed numbers differ. The accent color is fixed
 * rather than passed in, and the images sit at -150 dp. The pair follows 35% of the avatar's
 * horizontal offset, and the accent shape sits further down. Only the top bound is widened; width
 * and bottom come from the base class.
 */
package br.com.garbetia.baixarpouinfinito.game.avatar.outfit.stripedsprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.game.avatar.outfit.OutfitItem;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;

public class StripedSpriteItem extends OutfitItem {
    private RectF bounds;
    private Sprite frontSprite;
    private Paint fillPaint;
    private Sprite mirroredSprite;
    private Paint strokePaint;
    private Paint accentPaint;
    /**
     * Accent shift applied after the 0.6 vertical scale, so 70 dp moves it 42 dp on screen.
     */
    private float stripeOffset;

    public StripedSpriteItem(App app, Avatar avatar, GameState state, int fillColor, Bitmap bitmap) {
        super(app, avatar, state);
        // The body color goes to the base class; the overridden setFillColor only recolors the
        // face oval.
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
        // Fixed accent color, independent of the constructor arguments.
        this.accentPaint.setColor(-1);
        this.stripeOffset = 70.0f * density;
        float spriteY = (-150.0f) * density;
        this.frontSprite = new Sprite(bitmap);
        this.frontSprite.setPosition(60.0f * density, spriteY);
        this.frontSprite.update();
        this.mirroredSprite = new Sprite(bitmap);
        this.mirroredSprite.setScale(-1.0f, 1.0f);
        // Mirrors the front image's box about x = 0. With x = 60 dp and a 50 dp wide image, the
        // copy covers -110 dp to -60 dp.
        this.mirroredSprite.setPosition((-this.frontSprite.x) - this.mirroredSprite.width, spriteY);
        this.mirroredSprite.update();
    }

    @Override
    public float getTop() {
        // The top of the image pair counts when it is above the body's own top.
        return Math.min(super.getTop(), this.mirroredSprite.y);
    }

    @Override
    public void setFillColor(int fillColor) {
        this.fillPaint.setColor(fillColor);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        // The pair follows 35% of the horizontal offset and 40% of the vertical offset, lagging
        // the face oval.
        canvas.translate(avatar.offsetX * 0.35f, avatar.offsetY * 0.4f);
        this.mirroredSprite.draw(canvas);
        this.frontSprite.draw(canvas);
        canvas.restore();
        prepare(canvas);
        canvas.drawPath(bodyPath, bodyPaint);
        canvas.drawPath(bodyPath, outlinePaint);
        canvas.save();
        // The accent copy of the body outline is 75% as wide and 60% as tall, scaled about the
        // origin set by prepare().
        canvas.scale(0.75f, 0.6f);
        canvas.translate(0.0f, this.stripeOffset);
        canvas.drawPath(bodyPath, this.accentPaint);
        canvas.restore();
        canvas.save();
        canvas.translate(avatar.offsetX, avatar.offsetY);
        // The face oval moves by the full avatar offset, unlike the image pair.
        canvas.drawOval(this.bounds, this.fillPaint);
        canvas.drawOval(this.bounds, this.strokePaint);
        canvas.restore();
        // Highlight is painted last so it covers all other layers.
        if (highlightLevel > 0) {
            canvas.drawPath(bodyPath, highlightPaint);
        }
    }
}
