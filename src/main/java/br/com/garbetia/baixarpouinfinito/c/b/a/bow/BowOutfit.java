/*
 * Draws a bow outfit: two mirrored copies of one bitmap sprite, the inherited body shape filled
 * and outlined, a shrunken copy of that shape in the accent colour, and an oval at the head
 * offset. The constructor works out the sprite positions and the oval bounds once, in scaled
 * coordinates. draw combines them with the inherited shape, paints and head offset on every frame.
 * getTop, getLeft and getRight widen the inherited extents so they include the bow sprites.
 */
package br.com.garbetia.baixarpouinfinito.c.b.a.bow;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.game.avatar.outfit.OutfitItem;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.config.GameState;

public class BowOutfit extends OutfitItem {
	
	private Paint strokePaint;
	private Paint fillPaint;
	private Paint accentPaint;
	
	private RectF bounds;
	
	private Sprite bowLeft, bowRight;
	
	private float offsetY;
	
	public BowOutfit(App game, Avatar avatar, GameState state, int fillColor, int accentColor, Bitmap bow) {
		super(game, avatar, state);
		
		// The super. call goes straight to the inherited setFillColor; the override below would
		// touch fillPaint, which is still null at this point.
		super.setFillColor(fillColor);
		
		float bodyW2 = 2.3f * Avatar.getFaceRadiusX() * scale;
		float bodyH2 = 1.1f * Avatar.getFaceRadiusY() * scale;
		float bodyY = -Avatar.getFaceCenterY() * scale;
		
		bounds = new RectF(-bodyW2, bodyY - bodyH2, bodyW2, bodyY + bodyH2);
		
		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(2f * scale);
		strokePaint.setColor(0);
		
		accentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		accentPaint.setColor(accentColor);
		
		offsetY = 50f * scale;
		
		float y = -175f * scale;
		
		bowRight = new Sprite(bow);
		bowRight.setPosition(70f * scale, y);
		bowRight.update();
		
		bowLeft = new Sprite(bow);
		bowLeft.setScale(-1, 1);
		// Mirrors the right copy's box across x = 0: if the right copy spans 70·scale to 70·scale
		// + width, the left one spans −70·scale − width to −70·scale.
		bowLeft.setPosition(-bowRight.x - bowLeft.width, y);
		bowLeft.update();
	}
	
	@Override
	public float getTop() {
		return Math.min(super.getTop(), bowLeft.y);
		
	}
	
	@Override
	public float getLeft() {
		return Math.min(super.getLeft(), bowLeft.x);
		
	}
	
	@Override
	public float getRight() {
		return Math.max(super.getRight(), bowRight.x + bowRight.width);
		
	}
	
	@Override
	public void setFillColor(int color) {
		fillPaint.setColor(color);		
	}
	
	@Override
	public void draw(Canvas canvas) {
		canvas.save();
		// The bows move with only 40% of the head offset, and they are drawn before the body so
		// the body covers them.
		canvas.translate(head.offsetX * 0.4f, head.offsetY * 0.4f);
		bowLeft.draw(canvas);
		bowRight.draw(canvas);
		canvas.restore();
		
		header(canvas);
		canvas.drawPath(shape, bodyPaint);
		canvas.drawPath(shape, outlinePaint);
		
		// smaller copy of the body shape in the accent color
		canvas.save();
		// Scaling first means the later translate is in scaled units: the 50·scale shift lands 0.6
		// × 50 = 30·scale lower on the canvas, and the shape shrinks toward the origin.
		canvas.scale(0.75f, 0.6f);
		canvas.translate(0, offsetY);
		canvas.drawPath(shape, accentPaint);
		canvas.restore();
		
		canvas.save();
		canvas.translate(head.offsetX, head.offsetY);
		canvas.drawOval(bounds, fillPaint);
		canvas.drawOval(bounds, strokePaint);
		canvas.restore();
		
		if (overlayLevel > 0) {
			canvas.drawPath(shape, overlayPaint);
		}
	}
}
