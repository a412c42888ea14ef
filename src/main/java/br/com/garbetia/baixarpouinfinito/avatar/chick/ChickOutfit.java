/*
 * Builds and draws a chick costume. The constructor picks a color, derives a half-brightness
 * secondary color, sizes a face oval and loads hair, wing and face sprites, recoloring hair and
 * wings for every color but the stock one. draw paints the hair and the mirrored wing pair behind
 * the body with separate parallax, then the base shape, outline, face oval and highlight. The face
 * sprite is drawn only by drawFace, never by draw.
 */
package br.com.garbetia.baixarpouinfinito.avatar.chick;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.game.avatar.outfit.OutfitItem;
import br.com.garbetia.baixarpouinfinito.graphics.ColorUtils;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;

public class ChickOutfit extends OutfitItem {
	private RectF bounds;
	private Sprite hair, wing, mirroredWing, face;
	private Paint fillPaint, strokePaint;

	@Override
	public float getWidth() {
	    return Math.max(super.getWidth(), (mirroredWing.x));
	}    
	
	@Override
	public float getBottom() {
	    return Math.max(super.getBottom(), (wing.x + wing.width));
	}
  
	@Override
	public float getHeight() {
	    return Math.min(super.getHeight(), hair.y);
	}

	public ChickOutfit(App app, Avatar avatar, GameState gameState, int colorIndex) {
		super(app, avatar, gameState);
		// Index 0 falls back to 1 before the color, secondary color and cache keys are derived.
		if (colorIndex == 0)
			colorIndex = 1;
		int color = ColorUtils.getColor(colorIndex);
		super.setColor(color);
		super.setSecondaryColor(Utils.scaleBrightness(color, 0.5f));
		float cx = 2.3f * Avatar.getFaceWidth() * scale, cy = 1.1f * Avatar.getFaceHeight() * scale;
		float dy = -Avatar.getFaceOffsetY() * scale;
		bounds = new RectF(-cx, (dy - cy), cx, (cy + dy));
		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(2 * scale);
		strokePaint.setColor(Color.TRANSPARENT);
		
		// Color 6 uses the stock images; the others are tinted and cached
		Bitmap bitmap;
		// Index 6 uses hair.png as shipped; any other index recolors it and caches it under
		// outfits/chick/hair with the index as key, e.g. "3".
		if(colorIndex == 6) bitmap = Utils.loadImage("outfits/chick/hair.png");
		else {
		    String key = "" + colorIndex;
		    bitmap = App.loadCachedBitmap("outfits/chick/hair", key);
		    
		    if(bitmap == null) {
		        bitmap = ColorUtils.recolor(Utils.loadImage("outfits/chick/hair.png"), colorIndex);
		        App.saveBitmapAsync(bitmap, "outfits/chick/hair", key);
		    }
		}
		hair = new Sprite(bitmap);
		hair.setPosition(-20 * scale, -179 * scale);
		hair.updateMatrix();
		
		// Wings follow the same rule with their own cache folder, so hair and wing entries for one
		// index don't collide.
		if(colorIndex == 6)
		    bitmap = Utils.loadImage("outfits/chick/wing.png");
		else {
            String key = "" + colorIndex;
            bitmap = App.loadCachedBitmap("outfits/chick/wing", key);
            
            if(bitmap == null) {
                bitmap = ColorUtils.recolor(Utils.loadImage("outfits/chick/wing.png"), colorIndex);
                App.saveBitmapAsync(bitmap, "outfits/chick/wing", key);
            }
		}
		
		wing = new Sprite(bitmap);
		wing.setPosition(105 * scale, -65 * scale);
		wing.updateMatrix();
		mirroredWing = new Sprite(bitmap);
		mirroredWing.setScale(-1, 1);
		// With the wing at x 105*scale, the flipped copy starts at -105*scale minus its width,
		// mirroring it about x 0.
		mirroredWing.setPosition(-wing.x - mirroredWing.width, wing.y);
		mirroredWing.updateMatrix();
		face = new Sprite(Utils.loadImage("outfits/chick/face.png"));
		face.setCenter(0, -118f * scale);
	}

	@Override
	public void setColor(int color) {
		fillPaint.setColor(color);
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.save();
		// The hair moves by half the horizontal offset and 0.4 of the vertical one; the wings
		// below move by 0.3 on both axes, so the layers shift apart as the avatar moves.
		canvas.translate(avatar.offsetX * 0.5f, avatar.offsetY * 0.4f);
		hair.draw(canvas);
		canvas.restore();
		canvas.save();
		canvas.translate(avatar.offsetX * 0.3f, avatar.offsetY * 0.3f);
		mirroredWing.draw(canvas);
		wing.draw(canvas);
		canvas.restore();
		drawBackground(canvas);
		canvas.drawPath(shape, basePaint);
		canvas.drawPath(shape, outlinePaint);
		canvas.save();
		canvas.translate(avatar.offsetX, avatar.offsetY);
		canvas.drawOval(bounds, fillPaint);
		canvas.drawOval(bounds, strokePaint);
		canvas.restore();
        if (highlightLevel > 0)
			canvas.drawPath(shape, highlightPaint);
	}

	@Override
	public void drawFace(Canvas canvas) {
		face.draw(canvas);
	}
}
