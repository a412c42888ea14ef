package br.com.garbetia.baixarpouinfinito.client.animal.outfits.category503;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.game.avatar.outfit.OutfitItem;
import br.com.garbetia.baixarpouinfinito.graphics.ColorUtils;

/**
 * Category 503: overalls. The lower body is covered in one palette colour and two straps in the
 * other run up to the neck line.
 */
public class Category503Renderer extends OutfitItem {

	private Paint clothPaint;
	private Paint strapPaint;
	private RectF cloth;
	private RectF leftStrap;
	private RectF rightStrap;

	public Category503Renderer(App app, Avatar animalCtrl, GameState data, int color, int strapColor) {
		super(app, animalCtrl, data);

		clothPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		clothPaint.setColor(ColorUtils.getColor(color));
		strapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		strapPaint.setColor(ColorUtils.getColor(strapColor));

		float height = Avatar.getBodyHeight() * density;
		// Wider than the body; the clip trims it to the outline.
		float width = (Avatar.getBodyHalfWidth() + Avatar.getBodyMargin()) * density;
		float clothTop = height * 0.45f;
		float strapWidth = height * 0.12f;
		float strapX = height * 0.4f;

		cloth = new RectF(-width, clothTop, width, height * 2);
		leftStrap = new RectF(-strapX - strapWidth, 0, -strapX, clothTop);
		rightStrap = new RectF(strapX, 0, strapX + strapWidth, clothTop);
	}

	@Override
	public void draw(Canvas canvas) {
		prepare(canvas);
		canvas.drawPath(bodyPath, bodyPaint);

		canvas.save();
		canvas.clipPath(bodyPath);
		// The clothes grow with the body, which grows away from the neck line.
		canvas.scale(sizeRatio, sizeRatio);
		canvas.drawRect(cloth, clothPaint);
		canvas.drawRect(leftStrap, strapPaint);
		canvas.drawRect(rightStrap, strapPaint);
		canvas.restore();

		canvas.drawPath(bodyPath, outlinePaint);

		if (highlightLevel > 0)
			canvas.drawPath(bodyPath, highlightPaint);
	}
}
