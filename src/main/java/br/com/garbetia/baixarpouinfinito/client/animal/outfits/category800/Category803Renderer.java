/*
 * Draws a striped shirt: inside a clip of the body path at sizeRatio scale, it stacks eight
 * horizontal bands from y 0 down in alternating colours, then outlines the body. Band height and
 * width are fixed at construction from Avatar's static sizes and density.
 */
package br.com.garbetia.baixarpouinfinito.client.animal.outfits.category800;

import android.graphics.Canvas;
import android.graphics.Paint;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.game.avatar.outfit.OutfitItem;
import br.com.garbetia.baixarpouinfinito.graphics.ColorUtils;

/**
 * Category 803: a shirt with horizontal stripes in two palette colours, from the neck line down.
 */
public class Category803Renderer extends OutfitItem {

	/** Stripes per body height. */
	private static final int STRIPES = 6;

	private Paint[] stripePaints;
	private float stripeHeight;
	private float width;

	public Category803Renderer(App app, Avatar animalCtrl, GameState data, int color, int secondColor) {
		super(app, animalCtrl, data);

		stripePaints = new Paint[2];
		stripePaints[0] = new Paint(Paint.ANTI_ALIAS_FLAG);
		stripePaints[0].setColor(ColorUtils.getColor(color));
		stripePaints[1] = new Paint(Paint.ANTI_ALIAS_FLAG);
		stripePaints[1].setColor(ColorUtils.getColor(secondColor));

		// With a body height of 150 at density 2, each band is 50 high, so the eight bands drawn
		// cover y 0 to 400.
		stripeHeight = Avatar.getBodyHeight() * density / STRIPES;
		width = (Avatar.getBodyHalfWidth() + Avatar.getBodyMargin()) * density;
	}

	@Override
	public void draw(Canvas canvas) {
		prepare(canvas);
		canvas.drawPath(bodyPath, bodyPaint);

		canvas.save();
		canvas.clipPath(bodyPath);
		canvas.scale(sizeRatio, sizeRatio);

		// Two extra stripes cover the rounded bottom corners.
		for (int i = 0; i < STRIPES + 2; i++)
			canvas.drawRect(-width, i * stripeHeight, width, (i + 1) * stripeHeight, stripePaints[i % 2]);

		canvas.restore();

		canvas.drawPath(bodyPath, outlinePaint);

		if (highlightLevel > 0)
			canvas.drawPath(bodyPath, highlightPaint);
	}
}
