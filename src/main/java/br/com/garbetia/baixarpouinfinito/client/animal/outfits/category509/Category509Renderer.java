package br.com.garbetia.baixarpouinfinito.client.animal.outfits.category509;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.game.avatar.outfit.OutfitItem;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;

/**
 * Category 509: the pumpkin, an orange suit with darker ribs, a green stalk on the head and an
 * opening for the face in the pet's colour.
 */
public class Category509Renderer extends OutfitItem {

	private static final int PUMPKIN_COLOR = 0xFFF07A10;
	private static final int STALK_COLOR = 0xFF3C8C28;

	private RectF[] ribs;
	private Paint ribPaint;
	private RectF stalk;
	private Paint stalkPaint;
	private RectF faceBounds;
	private Paint facePaint;
	private Paint faceStrokePaint;

	public Category509Renderer(App app, Avatar animalCtrl, GameState data) {
		super(app, animalCtrl, data);

		// The base colours the suit; the override below only reaches the face opening.
		super.setFillColor(PUMPKIN_COLOR);

		ribPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		ribPaint.setStyle(Paint.Style.STROKE);
		ribPaint.setStrokeWidth(4 * density);
		ribPaint.setColor(Utils.scaleBrightness(PUMPKIN_COLOR, 0.7f));

		// The body is a capsule of this radius, from 2 radii above the origin to 1 below.
		float radius = Avatar.getBodyHeight() * density;
		float top = -2 * radius;

		// Nested tall ovals from the head to the bottom; their sides make the ribs.
		ribs = new RectF[3];
		for (int i = 0; i < ribs.length; i++) {
			float ribWidth = radius * (i + 1) / (ribs.length + 1);
			ribs[i] = new RectF(-ribWidth, top, ribWidth, radius);
		}

		stalkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		stalkPaint.setColor(STALK_COLOR);
		stalk = new RectF(-8 * density, top - 30 * density, 8 * density, top + 6 * density);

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
	public float getTop() {
		return Math.min(super.getTop(), stalk.top);
	}

	@Override
	public void setFillColor(int color) {
		facePaint.setColor(color);
	}

	@Override
	public void draw(Canvas canvas) {
		// The stalk sits on the head top, which leans with the face.
		canvas.save();
		canvas.translate(avatar.offsetX, avatar.offsetY);
		canvas.drawRect(stalk, stalkPaint);
		canvas.restore();

		prepare(canvas);
		canvas.drawPath(bodyPath, bodyPaint);

		canvas.save();
		canvas.clipPath(bodyPath);
		canvas.scale(sizeRatio, sizeRatio);
		for (RectF rib : ribs)
			canvas.drawOval(rib, ribPaint);
		canvas.restore();

		canvas.drawPath(bodyPath, outlinePaint);

		canvas.save();
		canvas.translate(avatar.offsetX, avatar.offsetY);
		canvas.drawOval(faceBounds, facePaint);
		canvas.drawOval(faceBounds, faceStrokePaint);
		canvas.restore();

		if (highlightLevel > 0)
			canvas.drawPath(bodyPath, highlightPaint);
	}
}
