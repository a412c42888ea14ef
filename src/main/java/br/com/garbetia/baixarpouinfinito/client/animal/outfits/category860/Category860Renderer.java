/*
 * Draws a tank top: inside a clip of the body path at sizeRatio scale, it paints a body band and
 * two narrow straps in one colour, then outlines the body. Every rectangle is derived in the
 * constructor from body height, width and density.
 */
package br.com.garbetia.baixarpouinfinito.client.animal.outfits.category860;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.game.avatar.outfit.OutfitItem;
import br.com.garbetia.baixarpouinfinito.graphics.ColorUtils;

/**
 * Category 860: a tank top in a palette colour, its two straps rising above the neck line.
 */
public class Category860Renderer extends OutfitItem {

	private Paint topPaint;
	private RectF top;
	private RectF leftStrap;
	private RectF rightStrap;

	public Category860Renderer(App app, Avatar animalCtrl, GameState data, int color) {
		super(app, animalCtrl, data);

		topPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		topPaint.setColor(ColorUtils.getColor(color));

		float height = Avatar.getBodyHeight() * density;
		float width = (Avatar.getBodyHalfWidth() + Avatar.getBodyMargin()) * density;
		float topEdge = height * 0.15f;
		float strapWidth = height * 0.1f;
		// Strap placement follows the body height, not the width: with a height of 300, the top
		// spans y 45 to 255, and the straps are 30 wide at x 105 to 135 on each side, running from
		// y -45 to 45 and meeting the top's upper edge.
		float strapX = height * 0.35f;

		top = new RectF(-width, topEdge, width, height * 0.85f);
		leftStrap = new RectF(-strapX - strapWidth, -topEdge, -strapX, topEdge);
		rightStrap = new RectF(strapX, -topEdge, strapX + strapWidth, topEdge);
	}

	@Override
	public void draw(Canvas canvas) {
		prepare(canvas);
		canvas.drawPath(bodyPath, bodyPaint);

		canvas.save();
		canvas.clipPath(bodyPath);
		canvas.scale(sizeRatio, sizeRatio);
		canvas.drawRect(top, topPaint);
		canvas.drawRect(leftStrap, topPaint);
		canvas.drawRect(rightStrap, topPaint);
		canvas.restore();

		canvas.drawPath(bodyPath, outlinePaint);

		if (highlightLevel > 0)
			canvas.drawPath(bodyPath, highlightPaint);
	}
}
