package br.com.garbetia.baixarpouinfinito.client.animal.outfits.cow;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.game.avatar.outfit.OutfitItem;

/**
 * Category 600: cow spots tiled over the pet's own colour. The spot image carries the spot colour.
 */
public class CowRenderer extends OutfitItem {

	private Paint spotPaint;

	public CowRenderer(App app, Avatar animalCtrl, GameState data, Bitmap spots) {
		super(app, animalCtrl, data);

		// Without the image the pet is drawn plain.
		if (spots != null) {
			spotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			spotPaint.setShader(new BitmapShader(spots, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
		}
	}

	@Override
	public void draw(Canvas canvas) {
		prepare(canvas);
		canvas.drawPath(bodyPath, bodyPaint);

		// The shader fills only the body path, so no clip is needed.
		if (spotPaint != null)
			canvas.drawPath(bodyPath, spotPaint);

		canvas.drawPath(bodyPath, outlinePaint);

		if (highlightLevel > 0)
			canvas.drawPath(bodyPath, highlightPaint);
	}
}
