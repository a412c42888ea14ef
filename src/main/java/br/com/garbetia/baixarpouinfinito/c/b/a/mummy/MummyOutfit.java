/*
 * Builds a mummy outfit: the inherited body shape is filled with a tiled patch bitmap, a ribbon
 * sprite sits up and to the right, and an oval is drawn at the head offset. Both bitmaps are
 * chosen by outfit index. Indices 6 and 18 load files named by colour. Other indices use a bitmap
 * cached under the index, or on a miss recolour the red image and queue it for saving. draw layers
 * the ribbon, the body fill and outline, the oval and the overlay.
 */
package br.com.garbetia.baixarpouinfinito.c.b.a.mummy;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.game.avatar.outfit.OutfitItem;
import br.com.garbetia.baixarpouinfinito.graphics.ColorUtils;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.config.GameState;

public class MummyOutfit extends OutfitItem {
	
	private Paint strokePaint;
	private Paint fillPaint;
	
	private RectF bounds;
	
	private Sprite ribbon;
	
	public MummyOutfit(App game, Avatar avatar, GameState state, int outfitIndex) {
		super(game, avatar, state);
		
		game.getAssets();
		
		float bodyW2 = 2.3f * Avatar.getFaceRadiusX() * scale;
		// This oval is flatter than the bow's and ladybug's: its half-height is 0.9 face y-radii
		// against their 1.1.
		float bodyH2 = 0.9f * Avatar.getFaceRadiusY() * scale;
		float bodyY = -Avatar.getFaceCenterY() * scale;
		
		bounds = new RectF(-bodyW2, bodyY - bodyH2, bodyW2, bodyY + bodyH2);
		
		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(2f * scale);
		strokePaint.setColor(0);
		
		String outfitsDir = "outfits/mummy/";
		String dir = outfitsDir + "patch/";
		Bitmap image;
		
		switch (outfitIndex) {
			case 6:
			case 18:
				image = Utils.loadImage(dir + ColorUtils.getColorName(outfitIndex) + ".png");
				break;
			
			default:
				// Unlike the ladybug, the cache key here is the index as text, e.g. 5 becomes "5",
				// not the colour name.
				image = App.loadCachedBitmap("outfits/mummy/patch/", "" + outfitIndex);
				
				if (image == null) {
					image = Utils.recolorBitmap(Utils.loadImage(dir + "red.png"), ColorUtils.getColor(outfitIndex), 1f);
					
					// The recoloured bitmap is saved only if recolouring returned one, so a failed
					// load is never cached.
					if (image != null) {
						App.saveBitmapAsync(image, "outfits/mummy/patch/", "" + outfitIndex);
					}
				}
		}
		
		// If no patch image was found, bodyPaint keeps whatever shader it already had.
		if (image != null) {
			BitmapShader shader = new BitmapShader(image, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
			bodyPaint.setShader(shader);
		}
		
		dir = outfitsDir + "ribbon/";
		
		switch (outfitIndex) {
			case 6:
			case 18:
				image = Utils.loadImage(dir + ColorUtils.getColorName(outfitIndex) + ".png");
				break;
			
			default:
				image = App.loadCachedBitmap("outfits/mummy/ribbon/", "" + outfitIndex);
				
				if (image == null) {
					image = Utils.recolorBitmap(Utils.loadImage(dir + "red.png"), ColorUtils.getColor(outfitIndex), 1f);
					
					if (image != null) {
						App.saveBitmapAsync(image, "outfits/mummy/ribbon/", "" + outfitIndex);
					}
				}
		}
		
		ribbon = new Sprite(image);
		ribbon.setPosition(75f * scale, -150f * scale);
		ribbon.update();
	}
	
	@Override
	public float getTop() {
		return Math.min(super.getTop(), ribbon.y);
		
	}
	
	@Override
	public void setFillColor(int color) {
		fillPaint.setColor(color);
		
	}
	
	@Override
	public void draw(Canvas canvas) {
		canvas.save();
		// The ribbon follows 30% of the head offset and is drawn first, so the body covers any
		// overlap.
		canvas.translate(head.offsetX * 0.3f, head.offsetY * 0.3f);
		ribbon.draw(canvas);
		canvas.restore();
		
		header(canvas);
		canvas.drawPath(shape, bodyPaint);
		canvas.drawPath(shape, outlinePaint);
		
		canvas.save();
		canvas.translate(head.offsetX, head.offsetY);
		canvas.drawOval(bounds, fillPaint);
		canvas.drawOval(bounds, strokePaint);
		canvas.restore();
		if (overlayLevel > 0) {
			canvas.drawPath(shape, overlayPaint);
		}
	}
}
