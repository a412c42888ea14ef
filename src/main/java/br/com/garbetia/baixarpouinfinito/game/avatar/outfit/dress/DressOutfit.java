/*
 * Builds the dress sprite for an avatar outfit and draws it over the shared body outline. When any
 * of the four layer ids is set, the constructor composes the image through DressLayer and caches
 * it under a key made of all its inputs. Otherwise it uses the plain base layer. loadLayer
 * recolors and caches single layers for both paths.
 */
package br.com.garbetia.baixarpouinfinito.game.avatar.outfit.dress;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.game.avatar.outfit.OutfitItem;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.ColorUtils;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;

public class DressOutfit extends OutfitItem {
	
	private Sprite sprite;
	
	public DressOutfit(App app, Avatar avatar, GameState state, boolean shiny, int color, int inFront, int onTop, int behind, int onSide) {
		super(app, avatar, state);
		
		Bitmap image;
		
		if (inFront != 0 || onTop != 0 || behind != 0 || onSide != 0) {
			String key = color + "_" + inFront + "_" + (shiny ? 1 : 0) + "_" + onTop + "_" + behind + "_" + onSide;
			image = App.loadCachedBitmap("outfits/dress", key);
			
			if (image == null) {
				// A positive inFront picks the no base layer whatever shiny is.
				image = loadLayer(inFront > 0 ? "no" : shiny ? "s" : "ns", color);
				
				if (image != null) {
					// Arguments reach DressLayer in a different order: onTop becomes topId, shiny
					// becomes mirrored and inFront becomes overlayId.
					image = Utils.drawToBitmap(image.getWidth(), image.getHeight(), new DressLayer(this, image, onTop, shiny, behind, onSide, inFront));
				}
				
				App.saveBitmapAsync(image, "outfits/dress", key);
			}
		} else {
			image = loadLayer(shiny ? "s" : "ns", color);
		}
		
		sprite = new Sprite(image).build();
		
		// With density 2, a shiny dress is lifted 74 pixels and a plain one 6.
		sprite.setPosition(-sprite.x - (3 * density), -(shiny ? 37 : 3) * density);
		sprite.setPivot(-sprite.pivotX, -sprite.pivotY);
	}
	
	final Bitmap loadLayer(String number, int color) {
		Bitmap image;
		
		// Color 6 uses the image as it is, without recoloring
		if (color == 6) {
			image = Utils.loadImage("outfits/dress/" + number + ".png");
		} else {
			String key = number + "_" + color;
			image = App.loadCachedBitmap("outfits/dress", key);
			
			if (image == null) {
				image = ColorUtils.recolor(Utils.loadImage("outfits/dress/" + number + ".png"), color);
				App.saveBitmapAsync(image, "outfits/dress", key);
			}
		}
		
		return image;
	}
	
	@Override
	public void scale(float ratio) {
		super.scale(ratio);
		sprite.setScale(ratio, ratio);
	}
	
	@Override
	public void draw(Canvas canvas) {
		drawBase(canvas);
		
		canvas.drawPath(outline, fillPaint);
		canvas.drawPath(outline, borderPaint);
		// The sprite is drawn after the border and is not clipped, so it may cover the outline and
		// extend past it.
		sprite.draw(canvas);
		
		if (shadowSize > 0) {
			canvas.drawPath(outline, shadowPaint);
		}
	}
	
	@Override
	public float getMinX() {
		// The bounds widen to include the sprite's horizontal span, converted by Sprite.SCALE.
		return Math.min(super.getMinX(), sprite.pivotX * Sprite.SCALE);
	}
	
	@Override
	public float getMaxX() {
		return Math.max(super.getMaxX(), (sprite.pivotX + sprite.width) * Sprite.SCALE);
	}
	
}
