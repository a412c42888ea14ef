package br.com.garbetia.baixarpouinfinito.client.animal.outfits.category508;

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
 * Category 508: the clown, a white suit with big dots in four colours and an opening for the face
 * in the pet's colour.
 */
public class Category508Renderer extends OutfitItem {

	/** Dot centres and radii, in design units around the body origin. */
	private static final float[][] DOTS = {
		{-70, 30, 22}, {55, 70, 24}, {-20, 125, 20}, {95, -10, 18},
		{-105, -55, 20}, {30, -140, 18}, {-60, 150, 18}, {105, 140, 20}
	};

	/** Palette colours of the dots, taken in turn: red, blue, yellow, green. */
	private static final int[] DOT_COLORS = {6, 12, 3, 16};

	private Paint[] dotPaints;
	private RectF faceBounds;
	private Paint facePaint;
	private Paint faceStrokePaint;

	public Category508Renderer(App app, Avatar animalCtrl, GameState data) {
		super(app, animalCtrl, data);

		// The base colours the suit; the override below only reaches the face opening.
		super.setFillColor(Color.WHITE);

		dotPaints = new Paint[DOT_COLORS.length];
		for (int i = 0; i < DOT_COLORS.length; i++) {
			dotPaints[i] = new Paint(Paint.ANTI_ALIAS_FLAG);
			dotPaints[i].setColor(ColorUtils.getColor(DOT_COLORS[i]));
		}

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

		canvas.save();
		canvas.clipPath(bodyPath);
		canvas.scale(sizeRatio, sizeRatio);
		for (int i = 0; i < DOTS.length; i++)
			canvas.drawCircle(DOTS[i][0] * density, DOTS[i][1] * density, DOTS[i][2] * density, dotPaints[i % dotPaints.length]);
		canvas.restore();

		canvas.drawPath(bodyPath, outlinePaint);

		// The opening covers the dots under the face.
		canvas.save();
		canvas.translate(avatar.offsetX, avatar.offsetY);
		canvas.drawOval(faceBounds, facePaint);
		canvas.drawOval(faceBounds, faceStrokePaint);
		canvas.restore();

		if (highlightLevel > 0)
			canvas.drawPath(bodyPath, highlightPaint);
	}
}
