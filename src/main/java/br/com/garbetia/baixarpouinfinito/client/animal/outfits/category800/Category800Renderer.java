/*
 * Draws a shirt: after filling the body, it clips to the body path, scales by sizeRatio and paints
 * one rectangle in the shirt colour, then outlines the body. A repeating bitmap can cover that
 * rectangle. With a null pattern no pattern paint is made, and only the plain rectangle is drawn.
 */
package br.com.garbetia.baixarpouinfinito.client.animal.outfits.category800;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.game.avatar.outfit.OutfitItem;
import br.com.garbetia.baixarpouinfinito.graphics.ColorUtils;

/**
 * Category 800: a plain shirt from the neck line down in a palette colour. A pattern bitmap, when
 * given, is tiled over it; null gives the plain shirt.
 */
public class Category800Renderer extends OutfitItem {

	private Paint shirtPaint;
	private Paint patternPaint;
	private RectF shirt;

	public Category800Renderer(App app, Avatar animalCtrl, GameState data, int color, Bitmap pattern) {
		super(app, animalCtrl, data);

		shirtPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		shirtPaint.setColor(ColorUtils.getColor(color));

		if (pattern != null) {
			patternPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			// The shader works in the scaled canvas coordinates, so the tiles grow with sizeRatio;
			// transparent pixels in the bitmap let the shirt colour show through.
			patternPaint.setShader(new BitmapShader(pattern, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
		}

		float height = Avatar.getBodyHeight() * density;
		float width = (Avatar.getBodyHalfWidth() + Avatar.getBodyMargin()) * density;

		// The rectangle starts at y 0 and runs two body heights down; for height 150 at density 2
		// it spans y 0 to 600, and the clip trims the excess.
		shirt = new RectF(-width, 0, width, height * 2);
	}

	@Override
	public void draw(Canvas canvas) {
		prepare(canvas);
		canvas.drawPath(bodyPath, bodyPaint);

		canvas.save();
		canvas.clipPath(bodyPath);
		canvas.scale(sizeRatio, sizeRatio);
		canvas.drawRect(shirt, shirtPaint);

		if (patternPaint != null)
			canvas.drawRect(shirt, patternPaint);

		canvas.restore();

		canvas.drawPath(bodyPath, outlinePaint);

		if (highlightLevel > 0)
			canvas.drawPath(bodyPath, highlightPaint);
	}
}
