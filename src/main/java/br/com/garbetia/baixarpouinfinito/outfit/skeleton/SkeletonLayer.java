/*
 * Builds a skeleton outfit layer: the constructor sizes an oval around the face and picks a bones
 * image, and draw() paints the inherited suit shape, the bones sprite, then that oval over the
 * face. For most colours the bones image is made by recolouring one base image and is cached under
 * the colour's name, so a later layer with the same colour skips the recolour. The setFillColor
 * override tints only the oval, not the suit.
 */
package br.com.garbetia.baixarpouinfinito.outfit.skeleton;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.game.avatar.outfit.OutfitItem;
import br.com.garbetia.baixarpouinfinito.graphics.ColorUtils;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;

public class SkeletonLayer extends OutfitItem {

	private RectF bounds;
	private Paint fillPaint, strokePaint;
	private Sprite bones;
	
	public SkeletonLayer(App app, Avatar avatar, GameState config, int color) {
		super(app, avatar, config);
		
		// Colour 0 is mapped to 1 before the name and hue lookups, so it shares colour 1's image
		// and cache entry.
		if( color == 0 )
			color = 1;
		
		String cn = ColorUtils.getColorName(color);
		Bitmap img;
		
		// The inherited setter is called directly because the override writes to fillPaint, which
		// is still null at this point.
		super.setFillColor(Color.BLACK);
		
		// The oval spans 2.3 face radii each side of x = 0 and 1.1 face radii above and below a
		// centre that sits faceOffset above the origin, all scaled.
		float w = Avatar.getFaceRadiusX() * 2.3f * scale;
		float h = Avatar.getFaceRadiusY() * 1.1f * scale;
		float top = -(Avatar.getFaceOffset() * scale);
		
		bounds = new RectF( -w, top-h, w, top+h );
		
		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(2*scale);
		strokePaint.setColor(Color.TRANSPARENT);
		
		// These four colours load a prepared image directly and never touch the cache.
		switch( color ) {
		case 6:
		case 18:
		case 19:
		case 20:			
			// imagens pre-prontas
			img = Utils.loadImage("outfits/skeleton/" + cn + " bones.png");
			break;
			
		default:
			// tentando carregar do cache
			Bitmap cached = App.loadCachedBitmap("outfits/skeleton/bones", cn);
			if( cached != null )
				img = cached;
			else {
				// caso não exista cacheado, carregar original e gerar
				// ajustes nele. 
				Bitmap original = Utils.loadImage("outfits/skeleton/red bones.png");
				img = Utils.recolorBitmap(original, ColorUtils.getHue(color), 1);
				App.saveBitmapAsync(img, "outfits/skeleton/bones", cn);
			}
		}
		
		bones = new Sprite(img);
		bones.translate(0, 53*scale);
	}

	
	@Override
	public void setFillColor(int color) {
		fillPaint.setColor(color);
	}
	
	@Override
	public void draw(Canvas canvas) {
		drawBase(canvas);
		
		// suit back side
		canvas.drawPath(outline, backPaint);
		
		// outline			
		canvas.drawPath(outline, frontPaint);
		
		// bones
		bones.draw(canvas);
		
		// skull
		canvas.save();
		canvas.translate(avatar.offsetX, avatar.offsetY);
		canvas.drawOval(bounds, fillPaint);
		canvas.drawOval(bounds, strokePaint);
		canvas.restore();

		// hightlight focus
		if(highlightLevel > 0 )
			canvas.drawPath(outline, highlightPaint);
	}
}
