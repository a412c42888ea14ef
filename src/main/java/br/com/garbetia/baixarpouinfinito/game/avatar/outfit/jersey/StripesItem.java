/*
 * Dresses the avatar in a striped jersey. Like the plain jersey, it bakes the shirt, collar and
 * number into one bitmap cached by color indices and number, but it also lays a stripe image over
 * the shirt. The stripe image has its own cache entry: index 6 uses the bundled file, and other
 * indices use a recolored copy. StripesNumberListener does the painting. draw() shows the baked
 * image clipped to the body outline, between the body fill and its outline.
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

public class StripesItem extends OutfitItem {
    private Sprite sprite;

    public StripesItem(App app, Avatar avatar, GameState state, int fillColorIndex, int stripeColorIndex, int number) {
        super(app, avatar, state);
        // Joins all three values with '_', so fill 3, stripes 5, number 10 gives "3_5_10". The
        // stripe image keys in the same folder start with "stripes", so the two kinds of key do
        // not clash.
        String key = fillColorIndex + "_" + stripeColorIndex + "_" + number;
        Bitmap bitmap = App.loadCachedBitmap("outfits/jersey/stripes", key);
        if (bitmap == null) {
            // Render the striped shirt once and cache it
            int fillColor = ColorUtils.getColor(fillColorIndex);
            // Shirt and collar geometry match JerseyItem exactly, so a shape change belongs in
            // both classes.
            float verticalRadius = Avatar.getBodyHeight() * density;
            float halfTorsoWidth = (Avatar.getBodyHalfWidth() + Avatar.getBodyMargin()) * density;
            float collarDepth = 28.0f * density;
            float topEdge = 0.211f * verticalRadius;
            float collarMidY = 0.37f * verticalRadius;
            float bottomCurveX = 0.8f * verticalRadius;
            float bottomCurveControlY = 0.9f * topEdge;
            Path shirtPath = new Path();
            shirtPath.moveTo(0.0f, verticalRadius);
            shirtPath.lineTo(-halfTorsoWidth, verticalRadius);
            shirtPath.lineTo(-halfTorsoWidth, 0.0f);
            shirtPath.lineTo(-verticalRadius, 0.0f);
            shirtPath.quadTo(-bottomCurveX, bottomCurveControlY, -collarDepth, (2.0f * density) + topEdge);
            shirtPath.lineTo(0.0f, collarMidY);
            shirtPath.lineTo(collarDepth, (2.0f * density) + topEdge);
            shirtPath.quadTo(bottomCurveX, bottomCurveControlY, verticalRadius, 0.0f);
            shirtPath.lineTo(halfTorsoWidth, 0.0f);
            shirtPath.lineTo(halfTorsoWidth, verticalRadius);
            shirtPath.close();
            Paint fillPaint = new Paint(1);
            fillPaint.setColor(fillColor);
            // The stripe index also colors the collar, so collar and stripes always share a color.
            int strokeColor = ColorUtils.getColor(stripeColorIndex);
            Path neckPath = new Path();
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
            Bitmap stripeBitmap;
            // Index 6 loads the stripe image unchanged. Other indices recolor it and cache it, for
            // example as "stripes2" for index 2.
            if (stripeColorIndex == 6) {
                stripeBitmap = Utils.loadImage("outfits/jersey/stripes.png");
            } else {
                String stripeKey = "stripes" + stripeColorIndex;
                stripeBitmap = App.loadCachedBitmap("outfits/jersey/stripes", stripeKey);
                if (stripeBitmap == null) {
                    stripeBitmap = ColorUtils.recolor(Utils.loadImage("outfits/jersey/stripes.png"), stripeColorIndex);
                    App.saveBitmapAsync(stripeBitmap, "outfits/jersey/stripes", stripeKey);
                }
            }
            // A new bitmap is baked only when a stripe image exists. Its height is the stripe
            // image's height, not the body height.
            if (stripeBitmap != null) {
                float width = halfTorsoWidth * 2.0f;
                // Integer division, so a 301 px wide stripe image gives 150.
                float stripeOffsetX = stripeBitmap.getWidth() / 2;
                // The shirt color goes first and the stripe color second, the reverse of
                // JerseyItem's order. The number's two colors are therefore swapped relative to
                // the plain jersey.
                Bitmap baked = Utils.drawToBitmap((int) width, stripeBitmap.getHeight(), new StripesNumberListener(this, width / 2.0f, shirtPath, fillPaint, neckPath, strokePaint, stripeOffsetX, stripeBitmap, number, fillColor, strokeColor));
                bitmap = baked;
            }
            // Saves whatever bitmap ended up in use under the outfit key.
            App.saveBitmapAsync(bitmap, "outfits/jersey/stripes", key);
        }
        this.sprite = new Sprite(bitmap);
        // A negative half-width centres the baked image on the avatar's x = 0.
        this.sprite.x = -this.sprite.halfWidth;
        this.sprite.angle = 0.0f;
        this.sprite.update();
    }

    @Override
    public void setScale(float scale) {
        super.setScale(scale);
        this.sprite.setScale(scale, scale);
    }

    @Override
    public void draw(Canvas canvas) {
        prepare(canvas);
        canvas.drawPath(bodyPath, bodyPaint);
        canvas.save();
        // Clipping keeps the baked image inside the body shape.
        canvas.clipPath(bodyPath);
        this.sprite.draw(canvas);
        canvas.restore();
        canvas.drawPath(bodyPath, outlinePaint);
        if (highlightLevel > 0) {
            canvas.drawPath(bodyPath, highlightPaint);
        }
    }
}
