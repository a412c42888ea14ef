/*
 * Draws a spotted suit: the body is filled white and outlined, with black circles from a fixed
 * table painted inside a clip of the body path. An oval face opening and two black ear ovals are
 * then drawn shifted by the head offset. setFillColor only tints the opening. Spots are scaled
 * twice, by density when drawn and by sizeRatio through the canvas, while the ears and face use
 * density alone.
 */
package br.com.garbetia.baixarpouinfinito.client.animal.outfits.category670;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.game.avatar.outfit.OutfitItem;

/**
 * Category 671: the dalmatian, a white suit with black spots, two floppy black ears and an opening
 * for the face in the pet's colour.
 */
public class Category671Renderer extends OutfitItem {

	/** Spot centres and radii, in design units around the body origin. */
	private static final float[][] SPOTS = {
		{-80, 20, 14}, {60, 60, 11}, {-30, 110, 16}, {100, -30, 10},
		{-110, -70, 12}, {20, 150, 10}, {90, 130, 15}, {-95, 140, 9}
	};

	private Paint spotPaint;
	private RectF leftEar;
	private RectF rightEar;
	private RectF faceBounds;
	private Paint facePaint;
	private Paint faceStrokePaint;

	public Category671Renderer(App app, Avatar animalCtrl, GameState data) {
		super(app, animalCtrl, data);

		// The base colours the suit; the override below only reaches the face opening.
		super.setFillColor(Color.WHITE);

		spotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		spotPaint.setColor(Color.BLACK);

		float faceWidth = 2.3f * Avatar.getFaceRadiusX() * density;
		float faceHeight = 1.1f * Avatar.getFaceRadiusY() * density;
		float faceY = -Avatar.getFaceOffsetY() * density;

		// The ears hang beside the face opening.
		float earWidth = 30 * density;
		float earHeight = 70 * density;
		// Each ear reaches a full earWidth outward from the face edge and 0.4 of it inward, and
		// sits 60 percent above faceY; at density 2 the left ear spans x from -faceWidth-60 to
		// -faceWidth+24 and y from faceY-84 to faceY+56.
		leftEar = new RectF(-faceWidth - earWidth, faceY - earHeight * 0.6f, -faceWidth + earWidth * 0.4f, faceY + earHeight * 0.4f);
		rightEar = new RectF(faceWidth - earWidth * 0.4f, faceY - earHeight * 0.6f, faceWidth + earWidth, faceY + earHeight * 0.4f);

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
		// Scaling after the clip keeps the clip at the body's own size while the spot table grows,
		// and any spot reaching past the outline is cut off; {-80, 20, 14} at density 2 and
		// sizeRatio 1 becomes a radius-28 circle at (-160, 40).
		canvas.scale(sizeRatio, sizeRatio);
		for (float[] spot : SPOTS)
			canvas.drawCircle(spot[0] * density, spot[1] * density, spot[2] * density, spotPaint);
		canvas.restore();

		canvas.drawPath(bodyPath, outlinePaint);

		canvas.save();
		canvas.translate(avatar.offsetX, avatar.offsetY);
		canvas.drawOval(faceBounds, facePaint);
		canvas.drawOval(faceBounds, faceStrokePaint);
		// The ears come after the face oval, so their inward 0.4 overlaps lie over the opening's
		// edge.
		canvas.drawOval(leftEar, spotPaint);
		canvas.drawOval(rightEar, spotPaint);
		canvas.restore();

		if (highlightLevel > 0)
			canvas.drawPath(bodyPath, highlightPaint);
	}
}
