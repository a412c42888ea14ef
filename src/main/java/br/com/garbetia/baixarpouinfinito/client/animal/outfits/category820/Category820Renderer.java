package br.com.garbetia.baixarpouinfinito.client.animal.outfits.category820;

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
 * Category 820: a bodysuit covering the whole body in a palette colour, with an opening for the
 * face in the pet's colour.
 */
public class Category820Renderer extends OutfitItem {

	private RectF faceBounds;
	private Paint facePaint;
	private Paint faceStrokePaint;

	public Category820Renderer(App app, Avatar animalCtrl, GameState data, int color) {
		super(app, animalCtrl, data);

		// The base colours the suit; the override below only reaches the face opening.
		super.setFillColor(ColorUtils.getColor(color));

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
		canvas.drawPath(bodyPath, bodyPaint);
		canvas.drawPath(bodyPath, outlinePaint);

		// The opening follows the face.
		canvas.save();
		canvas.translate(avatar.offsetX, avatar.offsetY);
		canvas.drawOval(faceBounds, facePaint);
		canvas.drawOval(faceBounds, faceStrokePaint);
		canvas.restore();

		if (highlightLevel > 0)
			canvas.drawPath(bodyPath, highlightPaint);
	}
}
