/*
 * Draws a two-colour suit. draw clips to the body path and fills everything left of the head's
 * horizontal offset with one colour and everything right of it with the other. It then outlines
 * the body and paints an oval face opening shifted by the head offset. setFillColor is redirected
 * to the opening's paint, so the pet's colour lands in the face rather than on the suit. Sizes are
 * fixed in the constructor from Avatar's static measurements times density; only the seam and the
 * opening's position are read from the avatar at draw time.
 */
package br.com.garbetia.baixarpouinfinito.client.animal.outfits.category515;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.game.avatar.outfit.OutfitItem;
import br.com.garbetia.baixarpouinfinito.graphics.ColorUtils;

/**
 * Category 515: the harlequin suit, its left half in one palette colour and its right half in the
 * other, with an opening for the face in the pet's colour.
 */
public class Category515Renderer extends OutfitItem {

	private Paint leftPaint;
	private Paint rightPaint;
	private RectF faceBounds;
	private Paint facePaint;
	private Paint faceStrokePaint;
	private float extent;

	public Category515Renderer(App app, Avatar animalCtrl, GameState data, int leftColor, int rightColor) {
		super(app, animalCtrl, data);

		leftPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		leftPaint.setColor(ColorUtils.getColor(leftColor));
		rightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		rightPaint.setColor(ColorUtils.getColor(rightColor));

		// Far enough to cover the body in every direction; the clip trims it.
		extent = (Avatar.getBodyHalfWidth() + Avatar.getBodyHeight() + Avatar.getFaceOffsetY()) * density;

		// faceWidth is a half-width, since the oval runs from -faceWidth to faceWidth: for a face
		// radius of 20 at density 2 it is 92, so the oval is 184 wide.
		float faceWidth = 2.3f * Avatar.getFaceRadiusX() * density;
		float faceHeight = 1.1f * Avatar.getFaceRadiusY() * density;
		float faceY = -Avatar.getFaceOffsetY() * density;

		faceBounds = new RectF(-faceWidth, faceY - faceHeight, faceWidth, faceY + faceHeight);
		facePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		faceStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		faceStrokePaint.setStyle(Paint.Style.STROKE);
		faceStrokePaint.setStrokeWidth(2 * density);
		faceStrokePaint.setColor(Color.argb(60, 0, 0, 0));
	}

	@Override
	public void setFillColor(int color) {
		facePaint.setColor(color);
	}

	@Override
	public void draw(Canvas canvas) {
		prepare(canvas);

		canvas.save();
		canvas.clipPath(bodyPath);
		// The seam leans with the head.
		canvas.drawRect(-extent, -extent, avatar.offsetX, extent, leftPaint);
		canvas.drawRect(avatar.offsetX, -extent, extent, extent, rightPaint);
		// Restoring drops the clip before the outline, so the stroke is not cut down to its inner
		// half.
		canvas.restore();

		canvas.drawPath(bodyPath, outlinePaint);

		canvas.save();
		canvas.translate(avatar.offsetX, avatar.offsetY);
		// The fill goes down before the translucent stroke, so the stroke stays visible on the
		// opening's border.
		canvas.drawOval(faceBounds, facePaint);
		canvas.drawOval(faceBounds, faceStrokePaint);
		canvas.restore();

		if (highlightLevel > 0)
			canvas.drawPath(bodyPath, highlightPaint);
	}
}
