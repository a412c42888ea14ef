/*
 * Builds and draws a cat costume from caller-given fill and stroke colors and a name that selects
 * the ear and tail images. Both ears come from one bitmap, the back one flipped. They shift by 0.3
 * and 0.4 of the avatar offset, while the tail stays put. The base shape, outline, a shrunken
 * inner shape and the face oval are drawn over them.
 */
package br.com.garbetia.baixarpouinfinito.avatar.cat;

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

public class CatOutfit extends OutfitItem {
	private RectF bounds;
	private Paint fillPaint, strokePaint, innerPaint;
	private float shadowOffset;
	private Sprite frontEar, backEar, tail;
	@Override
	public float getBottom() {
	    return Math.max(super.getBottom(), (tail.x + +tail.width));
	}

	public CatOutfit(App app, Avatar avatar, GameState gameState, int fillColor, int strokeColor, String name) {
		super(app, avatar, gameState);

		super.setColor(fillColor);
		// The stroke color also goes to the face oval's stroke below, so the oval gets a visible
		// edge in that color.
		outlinePaint.setColor(strokeColor);

		float cx = 2.3f * Avatar.getFaceWidth() * scale, cy = 1.1f * Avatar.getFaceHeight() * scale;
		float dy = -Avatar.getFaceOffsetY() * scale;

		bounds = new RectF(-cx, (dy - cy), cx, (cy + dy));
		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(2 * scale);
		strokePaint.setColor(strokeColor);
		innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		innerPaint.setColor(0xFFF4B1B1);

		shadowOffset = 70 * scale;

		Bitmap bitmap = Utils.loadImage("outfits/cat/" + name + " ear.png");

		float dy2 = -155 * scale;
		frontEar = new Sprite(bitmap);
		frontEar.setPosition(40 * scale, dy2);
		frontEar.updateMatrix();

		backEar = new Sprite(bitmap);
		backEar.setScale(-1, 1);
		// The front ear at x 40*scale puts the flipped one at -40*scale minus its width.
		backEar.setPosition(-frontEar.x - backEar.width, dy2);
		backEar.updateMatrix();

		tail = new Sprite(Utils.loadImage("outfits/cat/" + name + " tail.png"));
		tail.setPosition(125 * scale, -75 * scale);
	}

	@Override
	public float getHeight() {
		return Math.min(super.getHeight(), backEar.y);
	}

	@Override
	public void setColor(int color) {
		fillPaint.setColor(color);
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.save();
		canvas.translate(avatar.offsetX * 0.3f, avatar.offsetY * 0.4f);
		backEar.draw(canvas);
		frontEar.draw(canvas);
		canvas.restore();

		// Drawn after restore, so the tail ignores the avatar offset that moves the ears.
		tail.draw(canvas);

		drawBackground(canvas);

		canvas.drawPath(shape, basePaint);
		canvas.drawPath(shape, outlinePaint);
		canvas.save();
		// The offset is applied in scaled space: 70*scale becomes 42*scale lower on screen.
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
