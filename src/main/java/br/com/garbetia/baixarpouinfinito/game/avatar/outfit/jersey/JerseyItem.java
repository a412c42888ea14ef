/*
 * Dresses the avatar in a plain jersey whose look depends on a fill color index, a collar color
 * index and a number. The constructor looks up a baked bitmap in the app cache, keyed by these
 * three values. On a miss, it builds the shirt outline and collar paths, has JerseyNumberListener
 * paint them and the number into a new bitmap, and saves that bitmap asynchronously. draw() paints
 * the body, then the baked jersey clipped to the body outline, then the outline and the highlight.
 */
package br.com.garbetia.baixarpouinfinito.game.avatar.outfit.jersey;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.game.avatar.outfit.OutfitItem;
import br.com.garbetia.baixarpouinfinito.graphics.ColorUtils;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;

public class JerseyItem extends OutfitItem {
    private Sprite sprite;

    public JerseyItem(App app, Avatar avatar, GameState state, int fillColorIndex, int strokeColorIndex, int number) {
        super(app, avatar, state);
        // The key joins the fill and collar indices with '_' and adds the number after a space, so
        // fill 3, collar 5, number 10 gives "3_5 10". Anything that changes the baked image must
        // also change the key, or older cached images come back.
        String key = fillColorIndex + "_" + strokeColorIndex + " " + number;
        Bitmap bitmap = App.loadCachedBitmap("outfits/jersey/plain", key);
        if (bitmap == null) {
            // Render the shirt once and cache it
            int fillColor = ColorUtils.getColor(fillColorIndex);
            // Body height in pixels. It is both the bitmap height and the half-width at which the
            // neckline meets the shoulder line.
            float verticalRadius = Avatar.getBodyHeight() * density;
            float halfTorsoWidth = (Avatar.getBodyHalfWidth() + Avatar.getBodyMargin()) * density;
            float collarDepth = 28.0f * density;
            // With a 200 px body height: collar corners at y = 42.2, the V tip at y = 74, curve
            // controls at x = ±160 and y ≈ 38.
            float topEdge = 0.211f * verticalRadius;
            float collarMidY = 0.37f * verticalRadius;
            float bottomCurveX = 0.8f * verticalRadius;
            float bottomCurveControlY = 0.9f * topEdge;
            Path shirtPath = new Path();
            // The outline runs from bottom centre to the bottom-left corner and up to the shoulder
            // line y = 0. It then goes in to the neckline, curves to the collar corner, reaches
            // the V tip, and returns symmetrically on the right.
            shirtPath.moveTo(0.0f, verticalRadius);
            shirtPath.lineTo(-halfTorsoWidth, verticalRadius);
            shirtPath.lineTo(-halfTorsoWidth, 0.0f);
            shirtPath.lineTo(-verticalRadius, 0.0f);
            // Collar corners in the fill sit 2 dp lower than in the stroked collar, so the fill
            // edge falls under the collar stroke.
            shirtPath.quadTo(-bottomCurveX, bottomCurveControlY, -collarDepth, (2.0f * density) + topEdge);
            shirtPath.lineTo(0.0f, collarMidY);
            shirtPath.lineTo(collarDepth, (2.0f * density) + topEdge);
            shirtPath.quadTo(bottomCurveX, bottomCurveControlY, verticalRadius, 0.0f);
            shirtPath.lineTo(halfTorsoWidth, 0.0f);
            shirtPath.lineTo(halfTorsoWidth, verticalRadius);
            shirtPath.close();
            Paint fillPaint = new Paint(1);
            fillPaint.setColor(fillColor);
            int strokeColor = ColorUtils.getColor(strokeColorIndex);
            Path neckPath = new Path();
            // The collar path follows the same neckline but stays open, so stroking it draws only
            // the neck edge.
            neckPath.moveTo(-verticalRadius, 0.0f);
            neckPath.quadTo(-bottomCurveX, bottomCurveControlY, -collarDepth, topEdge);
            neckPath.lineTo(0.0f, collarMidY);
            neckPath.lineTo(collarDepth, topEdge);
            neckPath.quadTo(bottomCurveX, bottomCurveControlY, verticalRadius, 0.0f);
            Paint strokePaint = new Paint(1);
            strokePaint.setColor(strokeColor);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(10.0f * density);
            strokePaint.setStrokeCap(Paint.Cap.SQUARE);
            // The bitmap is the full torso width by the body height. The listener shifts x by half
            // that width so path x = 0 lands in the bitmap's centre.
            float width = halfTorsoWidth * 2.0f;
            Bitmap baked = Utils.drawToBitmap((int) width, (int) verticalRadius,
                    new JerseyNumberListener(this, width / 2.0f, shirtPath, fillPaint, neckPath, strokePaint, number, strokeColor, fillColor, app));
            bitmap = baked;
            App.saveBitmapAsync(baked, "outfits/jersey/plain", key);
        }
        this.sprite = new Sprite(bitmap);
        // A negative half-width centres the baked jersey on the avatar's x = 0.
        this.sprite.x = -this.sprite.halfWidth;
        this.sprite.angle = 0.0f;
        this.sprite.update();
    }

    @Override
    public void setScale(float scale) {
        // The baked sprite is scaled with the item so it keeps matching the body outline.
        super.setScale(scale);
        this.sprite.setScale(scale, scale);
    }

    @Override
    public void draw(Canvas canvas) {
        prepare(canvas);
        canvas.drawPath(bodyPath, bodyPaint);
        canvas.save();
        // Clipping keeps the square bitmap from painting outside the body shape.
        canvas.clipPath(bodyPath);
        this.sprite.draw(canvas);
        canvas.restore();
        canvas.drawPath(bodyPath, outlinePaint);
        if (highlightLevel > 0) {
            canvas.drawPath(bodyPath, highlightPaint);
        }
    }
}
