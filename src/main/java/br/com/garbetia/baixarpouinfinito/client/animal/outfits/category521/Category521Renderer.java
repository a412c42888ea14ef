/*
 * Draws a robe: the body path is filled and outlined, then an oval face opening is drawn shifted
 * by the head offset. The opening takes the colour passed to setFillColor and is ringed by a thick
 * trim stroke. Every size comes from Avatar's static measurements times density and is fixed at
 * construction.
 */
package br.com.garbetia.baixarpouinfinito.client.animal.outfits.category521;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.game.avatar.outfit.OutfitItem;
import br.com.garbetia.baixarpouinfinito.graphics.ColorUtils;

/**
 * Category 521: a hooded robe in one palette colour, the face opening trimmed with a wide band in
 * the other.
 */
public class Category521Renderer extends OutfitItem {

	private RectF faceBounds;
	private Paint facePaint;
	private Paint trimPaint;

	public Category521Renderer(App app, Avatar animalCtrl, GameState data, int color, int trimColor) {
		super(app, animalCtrl, data);

		// The base colours the robe; the override below only reaches the face opening.
		super.setFillColor(ColorUtils.getColor(color));

		float faceWidth = 2.3f * Avatar.getFaceRadiusX() * density;
		float faceHeight = 1.1f * Avatar.getFaceRadiusY() * density;
		float faceY = -Avatar.getFaceOffsetY() * density;

		faceBounds = new RectF(-faceWidth, faceY - faceHeight, faceWidth, faceY + faceHeight);
		facePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		trimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		trimPaint.setStyle(Paint.Style.STROKE);
		// A stroke straddles its path, so half of the 12 density-scaled units fall inside the
		// opening and half outside; at density 2 the band is 24 wide.
		trimPaint.setStrokeWidth(12 * density);
		trimPaint.setColor(ColorUtils.getColor(trimColor));
	}

	@Override
	public void setFillColor(int color) {
		facePaint.setColor(color);
	}

	@Override
	public void draw(Canvas canvas) {
		prepare(canvas);
		canvas.drawPath(bodyPath, bodyPaint);
		canvas.drawPath(bodyPath, outlinePaint);

		canvas.save();
		canvas.translate(avatar.offsetX, avatar.offsetY);
		canvas.drawOval(faceBounds, facePaint);
		// The trim is drawn after the fill, so the band covers the opening's border.
		canvas.drawOval(faceBounds, trimPaint);
		canvas.restore();

		if (highlightLevel > 0)
			canvas.drawPath(bodyPath, highlightPaint);
	}
}
