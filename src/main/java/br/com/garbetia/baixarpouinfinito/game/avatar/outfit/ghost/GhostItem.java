package br.com.garbetia.baixarpouinfinito.game.avatar.outfit.ghost;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.game.avatar.outfit.OutfitItem;
import br.com.garbetia.baixarpouinfinito.graphics.ColorUtils;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;

public class GhostItem extends OutfitItem {
    private RectF bounds;
    private Sprite ghost;
    /**
     * Rectangle in body coordinates. Its top and sides lie beyond the body and its bottom edge is
     * at 2 dp. Clipped to the body outline, it tints only the body above that edge.
     */
    private Path clipPath;
    private Paint fillPaint;
    private Paint strokePaint;
    private Paint ghostPaint;

    public GhostItem(App app, Avatar avatar, GameState state, int ghostColorIndex) {
        super(app, avatar, state);
        float horizontalRadius = Avatar.getFaceRadiusX() * 2.3f * density;
        float verticalRadius = Avatar.getFaceRadiusY() * 1.1f * density;
        float centerY = (-Avatar.getFaceOffsetY()) * density;
        this.bounds = new RectF(-horizontalRadius, centerY - verticalRadius, horizontalRadius, centerY + verticalRadius);
        this.fillPaint = new Paint(1);
        this.strokePaint = new Paint(1);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth(2.0f * density);
        this.strokePaint.setColor(0);
        float bodyHeight = Avatar.getBodyHeight() * density;
        // Body half-width plus margin plus 100 units, so the rectangle reaches past the body on
        // the left, right and top.
        float extent = Avatar.getBodyHalfWidth() + Avatar.getBodyMargin() + 100;
        float dimension = extent * density;
        int i = 2;
        float clipBottom = i * density;
        this.clipPath = new Path();
        this.clipPath.moveTo(-dimension, -dimension);
        this.clipPath.lineTo(dimension, -dimension);
        this.clipPath.lineTo(dimension, clipBottom);
        this.clipPath.lineTo(-dimension, clipBottom);
        this.clipPath.close();
        this.ghostPaint = new Paint(1);
        this.ghostPaint.setColor(ColorUtils.getColor(ghostColorIndex));
        Bitmap ghostBitmap;
        // Index 6 uses the bundled image as is. Any other index uses a recolored copy cached under
        // the index as text; for example, index 3 is stored under key "3".
        if (ghostColorIndex == 6) {
            ghostBitmap = Utils.loadImage("outfits/ghost/o.png");
        } else {
            String str = "" + ghostColorIndex;
            ghostBitmap = App.loadCachedBitmap("outfits/ghost", str);
            // On a cache miss the image is recolored now and written back asynchronously, so later
            // ghosts with the same index skip the recoloring.
            if (ghostBitmap == null) {
                ghostBitmap = ColorUtils.recolor(Utils.loadImage("outfits/ghost/o.png"), ghostColorIndex);
                App.saveBitmapAsync(ghostBitmap, "outfits/ghost", str);
            }
        }
        this.ghost = new Sprite(ghostBitmap).update();
        // The left edge sits half the sprite's width plus 4 dp left of x = 0, so the ghost is
        // centred 4 dp to the left.
        this.ghost.setPosition((-this.ghost.halfWidth) - (4.0f * density), 0.0f * density);
        this.ghost.setOrigin(-this.ghost.x, -this.ghost.y);
    }

    /**
     * Updates both the base body color and the face oval color.
     */
    @Override
    public void setFillColor(int fillColor) {
        super.setFillColor(fillColor);
        this.fillPaint.setColor(fillColor);
    }

    @Override
    public void draw(Canvas canvas) {
        prepare(canvas);
        canvas.drawPath(bodyPath, bodyPaint);
        canvas.save();
        // The clip confines the tint rectangle to the body shape. The restore removes the clip
        // before the outline and ghost are drawn.
        canvas.clipPath(bodyPath);
        canvas.drawPath(this.clipPath, this.ghostPaint);
        canvas.restore();
        canvas.drawPath(bodyPath, outlinePaint);
        // Ghost is drawn after the outline, so it covers the outline where they overlap.
        this.ghost.draw(canvas);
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
        return Math.min(super.getBottom(), this.ghost.x * Sprite.SCALE);
    }

    @Override
    public float getWidth() {
        // The ghost's right edge, multiplied by Sprite.SCALE, replaces the base width when it is
        // larger.
        return Math.max(super.getWidth(), (this.ghost.x + this.ghost.width) * Sprite.SCALE);
    }
}
