/*
 * Renders an egg-shell outfit: a filled rectangle with a zigzag top edge plus two recolored icon
 * layers, baked once into a bitmap cached by its three colors. Single layers are recolored and
 * cached by loadLayer. draw clips the finished sprite to the avatar's outline.
 */
package br.com.garbetia.baixarpouinfinito.game.avatar.outfit.egg;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.game.avatar.outfit.OutfitItem;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.ColorUtils;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;

public class EggOutfit extends OutfitItem {
	
	private Sprite sprite;
	
	public EggOutfit(App app, Avatar avatar, GameState state, int bodyColor, int borderColor, int markColor) {
		super(app, avatar, state);
		
		String key = bodyColor + "_" + borderColor + "_" + markColor;
		// A cache hit skips all the drawing below; the key covers every input that changes the
		// picture.
		Bitmap image = App.loadCachedBitmap("outfits/eggs", key);
		
		if (image == null) {
			// Shape coordinates are centred on x = 0, so the rectangle spans -width to width and
			// is height tall.
			float height = Avatar.getBaseWidth() * density;
			float width = (Avatar.getLeftExtent() + Avatar.getRightExtent() + 100) * density;
			float yellowSeamHeight = height * 0.3F;
			
			Path seam = new Path();
			seam.moveTo(0, height);
			seam.lineTo(-width, height);
			seam.lineTo(-width, 0);
			
			seam.lineTo(-height, 0);
			
			// The zigzag between x = -height and x = height dips at most to 0.7 of
			// yellowSeamHeight, which is 42 pixels for a height of 200.
			seam.lineTo(-height * 0.95F, yellowSeamHeight * 0.5F);
			seam.lineTo(-height * 0.8F, yellowSeamHeight * 0.3F);
			seam.lineTo(-height * 0.6F, yellowSeamHeight * 0.60F);
			seam.lineTo(-height * 0.42F, yellowSeamHeight * 0.42F);
			seam.lineTo(-height * 0.28F, yellowSeamHeight * 0.70F);
			seam.lineTo(-height * 0.15F, yellowSeamHeight * 0.50F);
			seam.lineTo(height * 0.05F, yellowSeamHeight * 0.70F);
			seam.lineTo(height * 0.25F, yellowSeamHeight * 0.40F);
			seam.lineTo(height * 0.45F, yellowSeamHeight * 0.70F);
			seam.lineTo(height * 0.62F, yellowSeamHeight * 0.30F);
			seam.lineTo(height * 0.77F, yellowSeamHeight * 0.60F);
			seam.lineTo(height * 0.80F, yellowSeamHeight * 0.30F);
			seam.lineTo(height * 0.95F, yellowSeamHeight * 0.40F);
			seam.lineTo(height, 0);
			
			seam.lineTo(width, 0);
			seam.lineTo(width, height);
			seam.close();
			
			Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
			fill.setColor(ColorUtils.getColor(bodyColor));
			
			Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
			stroke.setStyle(Paint.Style.STROKE);
			stroke.setStrokeWidth(3 * density);
			stroke.setStrokeCap(Paint.Cap.SQUARE);
			// Opaque, darker shade of the fill color
			stroke.setColor(Utils.scaleBrightness(fill.getColor(), 0.5F) - 0x1000000);
			
			Bitmap frontLayer = loadLayer(1, borderColor);
			
			if (frontLayer != null) {
				// Twice width fits the whole rectangle once the origin is moved to the bitmap's
				// centre.
				float boxWidth = width * 2;
				// This is integer division, so an icon 41 pixels wide gives 20.
				float halfIcon = frontLayer.getWidth() / 2;
				image = Bitmap.createBitmap((int)boxWidth, (int)height, Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(image);
				canvas.translate(boxWidth / 2, 0);
				canvas.drawPath(seam, fill);
				canvas.drawPath(seam, stroke);
				
				// Shifts left by half the icon width to centre it and down 5 dp. The mark layer is
				// then drawn at the same offset over the border layer.
				canvas.translate(-halfIcon, 5 * density);
				new Sprite(frontLayer).draw(canvas);
				new Sprite(loadLayer(2, markColor)).draw(canvas);
			}
			
			App.saveBitmapAsync(image, "outfits/eggs", key);
		}
		
		sprite = new Sprite(image);
		sprite.pivotX = -sprite.x;
		sprite.y = 0;
		sprite.build();
	}
	
	private Bitmap loadLayer(int layer, int color) {
		Bitmap image;
		
		// Color 6 uses the image as it is, without recoloring
		if (color == 6) {
			image = Utils.loadImage("outfits/egg/l" + layer + ".png");
		} else {
			String key = "l" + layer + "_" + color;
			// Single layers are cached under outfits/egg, apart from the composites under
			// outfits/eggs, with keys such as l2_3.
			image = App.loadCachedBitmap("outfits/egg", key);
			
			if (image == null) {
				image = ColorUtils.recolor(Utils.loadImage("outfits/egg/l" + layer + ".png"), color);
				App.saveBitmapAsync(image, "outfits/egg", key);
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
		canvas.save();
		// Clipping keeps the sprite inside the outline. The border is drawn after restore, so the
		// sprite cannot cover it.
		canvas.clipPath(outline);
		sprite.draw(canvas);
		canvas.restore();
		canvas.drawPath(outline, borderPaint);
		
		if (shadowSize > 0) {
			canvas.drawPath(outline, shadowPaint);
		}
	}
	
}
