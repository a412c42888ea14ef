/*
 * Builds a military shirt bitmap once per outfit index and draws it clipped to the inherited body
 * shape. On a cache miss the constructor traces a shirt outline with a V-shaped collar notch and
 * fills it with a tiled texture. It then strokes the collar line, stamps three buttons down the
 * centre and queues the bitmap to be saved under the index. The result becomes a sprite centred on
 * x = 0 with its vertical pivot at the top, and setScale keeps that sprite in step with the
 * inherited scale.
 */
package br.com.garbetia.baixarpouinfinito.c.b.a.military;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.game.avatar.outfit.OutfitItem;
import br.com.garbetia.baixarpouinfinito.graphics.ColorUtils;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.config.GameState;

public class MilitaryOutfit extends OutfitItem {
	
	private Sprite body;
	
	public MilitaryOutfit(App app, Avatar avatar, GameState state, int outfitIndex) {
		super(app, avatar, state);
		
		// The cache key is the index as text, e.g. 3 becomes "3".
		String cacheName = "" + outfitIndex;
		
		Bitmap body = App.loadCachedBitmap("outfits/military", cacheName);
		
		if (body == null) {
			float lenA = scale * Avatar.getCollarSize();
			float widthC = scale * (Avatar.getTorsoWidth() + Avatar.getSleeveWidth());
			
			float armL = scale * 28f;
			
			// The proportions come from the collar length: with lenA = 100, lenB = 21.1, lenC =
			// 37, offsetB = 80 and offsetC ≈ 19.
			float lenB = lenA * 0.211f;
			float lenC = lenA * 0.37f;
			
			float offsetB = lenA *  0.8f;
			float offsetC = lenB * 0.9f;
			float zipL = 2f * scale;
			
			/* SHIRT FRAME */
			
			Path path = new Path();
			
			// The path is a rectangle from −widthC to widthC and from 0 to lenA, with a notch cut
			// down from its top edge. The notch curves from ±lenA to ±armL and dips to lenC at the
			// centre.
			path.moveTo(0, lenA);
			path.lineTo(-widthC, lenA);
			path.lineTo(-widthC, 0);
			path.lineTo(-lenA, 0);
			
			path.quadTo(-offsetB, offsetC, -armL, lenB + zipL);
			path.lineTo(0, lenC);
			path.lineTo(armL, lenB + zipL);
			path.quadTo(offsetB, offsetC, lenA, 0);
			
			path.lineTo(widthC, 0);
			path.lineTo(widthC, lenA);
			path.close();
			
			/* SHIRT COLOR */
			
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			
			Bitmap texture;
			
			// Indices 1, 2 and 6 have their own texture files. Other indices recolour red.png each
			// time; only the finished shirt is cached.
			switch (outfitIndex) {
				case 1:
				case 2:
				case 6:
					texture = Utils.loadImage("outfits/military/" + ColorUtils.getColorName(outfitIndex) + ".png");
					break;
					
				default:
					texture = Utils.recolorBitmap(Utils.loadImage("outfits/military/red.png"), ColorUtils.getColor(outfitIndex), 1f);
			}
			
			if (texture != null) {
				BitmapShader shader = new BitmapShader(texture, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
				
				paint.setShader(shader);
			}
			
			/* COLLAR LINE AND BUTTONS */
			
			Path path2 = new Path();
			path2.moveTo(-lenA, 0);
			path2.quadTo(-offsetB, offsetC, -armL, lenB);
			path2.lineTo(0, lenC);
			path2.lineTo(armL, lenB);
			path2.quadTo(offsetB, offsetC, lenA, 0);
			
			Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint2.setColor(0xFF000000);
			paint2.setStyle(Paint.Style.STROKE);
			paint2.setStrokeWidth(2 * scale);
			paint2.setStrokeCap(Paint.Cap.SQUARE);
			
			// The width is the full shirt span, truncated to whole pixels. The height follows
			// App.scaleX rather than the outfit scale.
			body = Bitmap.createBitmap((int) (2 * widthC), (int) (151 * App.scaleX), Bitmap.Config.ARGB_8888);
			Canvas bodyCanvas = new Canvas(body);
			// Moves the origin to the horizontal centre so the path's x range, −widthC to widthC,
			// fits inside the bitmap.
			bodyCanvas.translate((2 * widthC) / 2f, 0);
			bodyCanvas.drawPath(path, paint);
			bodyCanvas.translate(0, 1f * scale);
			bodyCanvas.drawPath(path2, paint2);
			
			Sprite buttons = new Sprite(Utils.loadImage("outfits/military/button.png"));
			// Centres the button column by shifting half a button left, then goes 70·App.scaleX
			// down. Each following button sits 1.1 heights lower, leaving a gap of a tenth of a
			// height.
			bodyCanvas.translate(-buttons.halfWidth, 70 * App.scaleX);
			buttons.draw(bodyCanvas);
			bodyCanvas.translate(0, buttons.height * 1.1f);
			buttons.draw(bodyCanvas);
			bodyCanvas.translate(0, buttons.height * 1.1f);
			buttons.draw(bodyCanvas);
			
			App.saveBitmapAsync(body, "outfits/military", cacheName);
		}
		
		this.body = new Sprite(body);
		// Centres the sprite horizontally on the origin. With pivotY at 0, it hangs down from its
		// top edge.
		this.body.x = -this.body.halfWidth;
		this.body.pivotY = 0;
		this.body.update();
	}
	
	@Override
	public void setScale(float scale) {
		super.setScale(scale);
		body.setScale(scale, scale);
	}
	
	@Override
	public void draw(Canvas canvas) {
		header(canvas);
		canvas.drawPath(shape, bodyPaint);
		
		canvas.save();
		// Clipping keeps the shirt bitmap inside the body shape. The outline comes after so it
		// stays on top of the bitmap.
		canvas.clipPath(shape);
		body.draw(canvas);
		canvas.restore();
		
		canvas.drawPath(shape, outlinePaint);
		if (overlayLevel > 0) {
			canvas.drawPath(shape, overlayPaint);
		}
	}
}
