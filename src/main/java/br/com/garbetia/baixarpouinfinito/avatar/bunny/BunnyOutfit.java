/*
 * Builds and draws a bunny costume over the avatar. The constructor picks a color, sizes an oval
 * around the face and makes two ear sprites from one bitmap, the back one flipped. draw paints the
 * ears first, shifted by 0.4 of the avatar offset, then the body shape, a shrunken inner shape and
 * the face oval, which moves by the full offset.
 */
package br.com.garbetia.baixarpouinfinito.avatar.bunny;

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

public class BunnyOutfit extends OutfitItem {
	private RectF bounds;
	private Paint fillPaint, strokePaint, innerPaint;
	private float shadowOffset;
	private Sprite frontEar, backEar;

	/**
	 * Ears sit at negative y (-263*scale), so the smaller value lets the ear top replace the base
	 * height when it lies higher.
	 */
	@Override
	public float getHeight() {
		return Math.min(super.getHeight(), backEar.y);
	}

	public BunnyOutfit(App app, Avatar avatar, GameState gameState, int colorIndex) {
		super(app, avatar, gameState);

		// Index 0 falls back to 1, so color lookups, inner color and cache key never see 0.
		if (colorIndex == 0)
			colorIndex = 1;

		super.setColor(ColorUtils.getColor(colorIndex));

		// The oval spans 4.6 face widths by 2.2 face heights, centered on the face offset.
		float cx = 2.3f * Avatar.getFaceWidth() * scale, cy = 1.1f * Avatar.getFaceHeight() * scale;
		float dy = -Avatar.getFaceOffsetY() * scale;

		bounds = new RectF(-cx, (dy - cy), cx, (cy + dy));
		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(2 * scale);
		strokePaint.setColor(Color.TRANSPARENT);
		innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

		innerPaint.setColor(colorIndex == 18 ? ColorUtils.getColor(19) : Color.WHITE);

		shadowOffset = 70 * scale;
		Bitmap bitmap;
		// Colors 6 and 18 ship as their own images; the others are tinted from red and cached
		if (colorIndex == 6 || colorIndex == 18)
			bitmap = Utils.loadImage("outfits/bunny/" + ColorUtils.getColorName(colorIndex) + ".png");
		else {
			// The cache key is the index text, e.g. index 3 is stored as "3"; on a miss red.png is
			// tinted and saved in the background, so later builds skip the recolor.
			String key = "" + colorIndex;
			bitmap = App.loadCachedBitmap("outfits/bunny", key);
			if (bitmap == null) {
				bitmap = ColorUtils.recolor(Utils.loadImage("outfits/bunny/red.png"), colorIndex, true);
				App.saveBitmapAsync(bitmap, "outfits/bunny", key);
			}
		}

		float dy2 = -263 * scale;
		frontEar = new Sprite(bitmap);
		frontEar.setPosition(0, dy2);
		frontEar.updateMatrix();

		backEar = new Sprite(bitmap);
		backEar.setScale(-1, 1);
		// The flipped copy moves left by its own width to mirror frontEar, which starts at x 0.
		backEar.setPosition(-backEar.width, dy2);
		backEar.updateMatrix();
	}

	@Override
	public void setColor(int color) {
		fillPaint.setColor(color);
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.save();
		canvas.translate(avatar.offsetX * 0.4f, avatar.offsetY * 0.4f);
		backEar.draw(canvas);
		frontEar.draw(canvas);
		canvas.restore();

		drawBackground(canvas);

		canvas.drawPath(shape, basePaint);
		canvas.drawPath(shape, outlinePaint);

		canvas.save();
		// Translate comes after scale, so the offset is scaled too: 70*scale ends up 42*scale
		// lower on screen.
		canvas.scale(0.75f, 0.6f);
		canvas.translate(0, shadowOffset);
		canvas.drawPath(shape, innerPaint);
		canvas.restore();

		canvas.save();
		canvas.translate(avatar.offsetX, avatar.offsetY);
		canvas.drawOval(bounds, fillPaint);
		canvas.drawOval(bounds, strokePaint);
		canvas.restore();

		if (highlightLevel > 0)
			canvas.drawPath(shape, highlightPaint);
	}
}
