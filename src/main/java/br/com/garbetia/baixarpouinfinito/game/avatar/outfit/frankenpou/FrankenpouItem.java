/*
 * Dresses the avatar in an outfit with a fixed body color, two ear images, three tab images and a
 * face oval. The constructor loads the images once and fixes every position in density-scaled
 * pixels. draw() then paints in layers. The ears come first, under a partial shift that follows
 * the avatar's offset. Then come the body fill and outline that the base class prepares, then the
 * tabs, then the face oval moved by the full avatar offset. The highlight comes last when the base
 * class reports one.
 */
package br.com.garbetia.baixarpouinfinito.game.avatar.outfit.frankenpou;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.game.avatar.outfit.OutfitItem;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;

public class FrankenpouItem extends OutfitItem {
    /**
     * Face oval box, centred on x = 0 and built from the avatar's face radii; every draw reuses
     * it.
     */
    private RectF bounds;
    private Sprite ear;
    private Paint fillPaint;
    private Sprite mirroredEar;
    private Paint strokePaint;
    private Sprite tab1;
    private Sprite tab2;
    private Sprite tab3;

    public FrankenpouItem(App app, Avatar avatar, GameState state) {
        super(app, avatar, state);
        super.setFillColor(-7752069);
        app.getAssets();
        // The oval reaches 2.3 face radii to each side and 1.1 radii up and down. With a face
        // radius of 40 and density 2, the half-width is 40 × 2.3 × 2 = 184 px.
        float horizontalRadius = Avatar.getFaceRadiusX() * 2.3f * density;
        float verticalRadius = Avatar.getFaceRadiusY() * 1.1f * density;
        float centerY = (-Avatar.getFaceOffsetY()) * density;
        this.bounds = new RectF(-horizontalRadius, centerY - verticalRadius, horizontalRadius, centerY + verticalRadius);
        this.fillPaint = new Paint(1);
        this.strokePaint = new Paint(1);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth(2.0f * density);
        this.strokePaint.setColor(0);
        Bitmap earImage = Utils.loadImage("outfits/frankenpou/ear.png");
        this.ear = new Sprite(earImage);
        this.ear.setPosition(70.0f * density, (-120.0f) * density);
        this.ear.update();
        this.mirroredEar = new Sprite(earImage);
        // A horizontal flip turns the copy into the opposite ear.
        this.mirroredEar.setScale(-1.0f, 1.0f);
        // Placing the copy at -x - width makes its box span from -(x + width) to -x, the
        // reflection of the right ear's box about x = 0. With x = 70 dp and a 40 dp wide image, it
        // covers -110 dp to -70 dp.
        this.mirroredEar.setPosition((-this.ear.x) - this.mirroredEar.width, this.ear.y);
        this.mirroredEar.update();
        this.tab1 = new Sprite(Utils.loadImage("outfits/frankenpou/otab1.png"));
        this.tab1.setPosition(60.0f * density, 60.0f * density);
        this.tab3 = new Sprite(Utils.loadImage("outfits/frankenpou/otab3.png"));
        this.tab3.setPosition((-110.0f) * density, 20.0f * density);
        this.tab2 = new Sprite(Utils.loadImage("outfits/frankenpou/otab2.png"));
        this.tab2.setPosition((-30.0f) * density, (-135.0f) * density);
    }

    /**
     * Recolors only the face oval, because it does not call the base class. The body keeps the
     * color set in the constructor.
     */
    @Override
    public void setFillColor(int fillColor) {
        this.fillPaint.setColor(fillColor);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        // The ears move by 40% of the avatar's horizontal offset and 30% of its vertical offset,
        // while the face oval moves by the full offset, so they trail the face.
        canvas.translate(avatar.offsetX * 0.4f, avatar.offsetY * 0.3f);
        // Ears are painted before the body, so the body covers any overlap with them.
        this.mirroredEar.draw(canvas);
        this.ear.draw(canvas);
        canvas.restore();
        // The body layers come after the restore, so the ear shift does not apply to them.
        prepare(canvas);
        canvas.drawPath(bodyPath, bodyPaint);
        canvas.drawPath(bodyPath, outlinePaint);
        // Tabs go after the outline so they sit on top of it.
        this.tab1.draw(canvas);
        this.tab3.draw(canvas);
        this.tab2.draw(canvas);
        canvas.save();
        canvas.translate(avatar.offsetX, avatar.offsetY);
        canvas.drawOval(this.bounds, this.fillPaint);
        canvas.drawOval(this.bounds, this.strokePaint);
        canvas.restore();
        // Highlight is painted last so it covers every other layer.
        if (highlightLevel > 0) {
            canvas.drawPath(bodyPath, highlightPaint);
        }
    }
}
