/*
 * Draws a shirt over shorts: the body is filled, then two stacked rectangles are painted inside a
 * clip of the body path at sizeRatio scale. The upper one takes the shirt colour and the lower one
 * the shorts colour, and the outline goes on top.
 */
package br.com.garbetia.baixarpouinfinito.client.animal.outfits.category800;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.game.avatar.outfit.OutfitItem;
import br.com.garbetia.baixarpouinfinito.graphics.ColorUtils;

/**
 * Category 802: a shirt and shorts, each in a palette colour.
 */
public class Category802Renderer extends OutfitItem {

	private Paint shirtPaint;
	private Paint shortsPaint;
	private RectF shirt;
	private RectF shorts;

	public Category802Renderer(App app, Avatar animalCtrl, GameState data, int shirtColor, int shortsColor) {
		super(app, animalCtrl, data);

		shirtPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		shirtPaint.setColor(ColorUtils.getColor(shirtColor));
		shortsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		shortsPaint.setColor(ColorUtils.getColor(shortsColor));

		float height = Avatar.getBodyHeight() * density;
		float width = (Avatar.getBodyHalfWidth() + Avatar.getBodyMargin()) * density;
		// The waist sits at 55 percent of the body height: with a height of 300 after density, the
		// shirt spans y 0 to 165 and the shorts 165 to 600, sharing that edge with no gap.
		float waist = height * 0.55f;

		shirt = new RectF(-width, 0, width, waist);
		shorts = new RectF(-width, waist, width, height * 2);
	}

	@Override
	public void draw(Canvas canvas) {
		prepare(canvas);
		canvas.drawPath(bodyPath, bodyPaint);

		canvas.save();
		canvas.clipPath(bodyPath);
		canvas.scale(sizeRatio, sizeRatio);
		canvas.drawRect(shirt, shirtPaint);
		canvas.drawRect(shorts, shortsPaint);
		canvas.restore();

		canvas.drawPath(bodyPath, outlinePaint);

		if (highlightLevel > 0)
			canvas.drawPath(bodyPath, highlightPaint);
	}
}
