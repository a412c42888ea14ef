/*
 * Builds a superhero outfit from three indices: bodyStyle colours the suit and body image, pattern
 * colours the collars, frills, overlay, band and label, and decoration supplies the label text.
 * Each piece is recoloured from a base image and cached per index, and the finished shirt bitmap
 * is cached under all three, so a repeat build loads finished bitmaps. draw() puts the collars
 * behind the suit, clips the shirt to the outline, then lays the frills and the face oval on top.
 * The setFillColor override tints only that oval.
 */
package br.com.garbetia.baixarpouinfinito.outfit.superhero;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.game.avatar.outfit.OutfitItem;
import br.com.garbetia.baixarpouinfinito.graphics.ColorUtils;
import br.com.garbetia.baixarpouinfinito.graphics.ItemTextFormatter;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;

public class SuperheroLayer extends OutfitItem {
	
	private RectF bounds;
	private Paint fillPaint, strokePaint;
	private Sprite bodyShirt, leftCollar, rightCollar, leftFrill, rightFrill;

	public SuperheroLayer(App app, Avatar avatar, GameState config,
						  int bodyStyle, int pattern, int decoration) {
		super(app, avatar, config);
		
		// evita cores transparentes
		if( bodyStyle == 0 )
			bodyStyle = 1;
		
		// define state base
		super.setFillColor(ColorUtils.getColor(bodyStyle));
		
		// evita cores transparentes
		if( pattern == 0 )
			pattern = 1;
		
		Bitmap img;
		int color = ColorUtils.getColor(pattern);
		
		// The oval spans 2.3 face radii each side of x = 0 and 1.1 face radii above and below a
		// centre raised by faceOffset, all scaled.
		float w = Avatar.getFaceRadiusX() * 2.3f * scale;
		float h = Avatar.getFaceRadiusY() * 1.1f * scale;
		float top = -(Avatar.getFaceOffset() * scale);
		
		bounds = new RectF( -w, top-h, w, top+h );
		
		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(2*scale);
		strokePaint.setColor(Color.TRANSPARENT);
		
		// Index 6 uses the base image as is and skips the cache; any other pattern is recoloured
		// once and cached under its number.
		if( pattern == 6 )
			img = Utils.loadImage("outfits/superhero/fc.png");
		else {
			String id = "" + pattern;
			
			// tentando carregar do cache
			img = App.loadCachedBitmap("outfits/superhero/fc", id);
			if( img == null ) {
				// caso não exista cacheado, carregar original e gerar ajustes
				img = ColorUtils.recolor(Utils.loadImage("outfits/superhero/fc.png"), pattern, true);
				App.saveBitmapAsync(img, "outfits/superhero/fc", id);
			}
		}
		
		rightFrill = new Sprite(img).updateBounds();
		rightFrill.setPosition(115*scale, -50*scale);
		
		// The left frill shares the image, flipped and placed at -x minus its width, mirroring the
		// right frill about x = 0; the collars below do the same.
		leftFrill = new Sprite(img).updateBounds();
		leftFrill.scaleBy(-1, 1);
		leftFrill.setPosition( -rightFrill.x -leftFrill.width, rightFrill.y);
		
		if( pattern == 6 )
			img = Utils.loadImage("outfits/superhero/bc.png");
		else {
			String id = "" + pattern;
			
			// tentando carregar do cache
			img = App.loadCachedBitmap("outfits/superhero/bc", id);
			if( img == null ) {
				// caso contrario, carregar original e gerar ajustes
				img = ColorUtils.recolor(Utils.loadImage("outfits/superhero/bc.png"), pattern, true);
				App.saveBitmapAsync(img, "outfits/superhero/bc", id);
			}
		}

		rightCollar = new Sprite(img).updateBounds();
		rightCollar.setPosition(120*scale, -25*scale);
		
		leftCollar = new Sprite(img).updateBounds();
		leftCollar.scaleBy(-1, 1);
		leftCollar.setPosition( -rightCollar.x -leftCollar.width, rightCollar.y);
		
		// The composite key joins the three indices after the 0-to-1 mapping, so 0 and 1 share an
		// entry.
		String id = bodyStyle +"_"+ pattern +"_"+ decoration;		
		
		// tentando carregar do cache
		img = App.loadCachedBitmap("outfits/superhero", id);
		
		if( img == null ) {			
			// With b = 100: a = -30, c = 70, e = 105, d = 135, f = 160; the path runs an outer arc
			// from (-160,-30) to (160,-30) with controls at depth 105, then back along an inner
			// arc between ±135 with controls at depth 70, leaving a crescent band.
			float b = Avatar.getBodyHeight() * scale;
			float a = -b *.3f;
			float c = b * .7f;
			float e = b * 1.05f;
			float d = b * 1.35f;
			float f = b * 1.6f;
			
			Path path = new Path();
			path.moveTo(-f, a);
			path.cubicTo(-f, e, f, e, f, a);
			path.lineTo(d, a);
			path.cubicTo(d, c, -d, c, -d, a);
			path.close();
			
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setColor(color);
			
			// body
			if( bodyStyle == 6 )
				img = Utils.loadImage("outfits/superhero/bf.png");
			else {
				String partId = "" + bodyStyle;
				
				// tentando carregar do cache
				img = App.loadCachedBitmap("outfits/superhero/bf", partId);
				if( img == null ) {
					// caso contrario, carregar original e gerar ajustes
					img = ColorUtils.recolor(Utils.loadImage("outfits/superhero/bf.png"), bodyStyle, true);
					App.saveBitmapAsync(img, "outfits/superhero/bf", partId);
				}
			}
			
			// Body, overlay and label are all pushed 85 scaled units down from the bitmap's top.
			float offset = 85*scale;
			
			Sprite body = new Sprite(img);
			body.translate(0, offset);
			
			if( pattern == 6 )
				img = Utils.loadImage("outfits/superhero/bo.png");
			else {
				String partId = "" + pattern;
				
				// tentando carregar do cache
				img = App.loadCachedBitmap("outfits/superhero/bo", partId);
				if( img == null ) {
					// caso contrario, carregar original e gerar ajustes
					img = ColorUtils.recolor(Utils.loadImage("outfits/superhero/bo.png"), pattern, true);
					App.saveBitmapAsync(img, "outfits/superhero/bo", partId);
				}
			}
			
			Sprite bodyOverlay = new Sprite(img);
			bodyOverlay.translate(0, offset);
			
			// The label is drawn in the pattern colour at size 58, centred on x = 0 and 20 scaled
			// units below the body offset.
			TextLabel label = new TextLabel(""+ItemTextFormatter.format(decoration), 58, color, 0, 0, app.typeface);
			label.setAlign(Paint.Align.CENTER);
			label.setPosition(0, 20*scale + offset);
			
			// The bitmap is the body's full width, including margins, and b tall; moving the
			// origin to its centre lines up the symmetric path and sprites.
			w = (Avatar.getBodyHalfWidth() + Avatar.getBodyMargin()) * scale * 2f;
			img = Bitmap.createBitmap((int)w, (int)b, Bitmap.Config.ARGB_8888);
			
			Canvas canvas = new Canvas(img);
			canvas.translate(w * 0.5f, 0);
			canvas.drawPath(path, paint);
			
			body.draw(canvas);
			bodyOverlay.draw(canvas);
			label.draw(canvas);
			
			App.saveBitmapAsync(img, "outfits/superhero", id);
		}
		
		bodyShirt = new Sprite(img).updateBounds();
		// Centres the shirt on x = 0 so it lines up with the outline it is clipped to.
		bodyShirt.x = -bodyShirt.halfWidth;
	}
	
	@Override
	public void setFillColor(int color) {
		fillPaint.setColor(color);
	}
	
	@Override
	public void draw(Canvas canvas) {
		// golas
		leftCollar.draw(canvas);
		rightCollar.draw(canvas);
		
		// back em volta do pou
		drawBase(canvas);
		
		// suit back side
		canvas.drawPath(outline, backPaint);
		
		// camisa
		canvas.save();
		canvas.clipPath(outline);
		bodyShirt.draw(canvas);
		canvas.restore();
		
		// outline			
		canvas.drawPath(outline, frontPaint);
		
		// babados
		leftFrill.draw(canvas);
		rightFrill.draw(canvas);
		
		// oval de fundo para amarrar recorte
		canvas.save();
		canvas.translate(avatar.offsetX, avatar.offsetY);
		canvas.drawOval(bounds, fillPaint);
		canvas.drawOval(bounds, strokePaint);
		canvas.restore();
		
		// hightlight focus
		if(highlightLevel > 0 )
			canvas.drawPath(outline, highlightPaint);
	}
	
	/**
	 * Takes the lesser of the inherited value and the left collar's x, so the collars can widen
	 * the reported extent; getBottom uses the right collar's far edge.
	 */
	@Override
	public float getTop() {
		return Math.min( super.getTop(), leftCollar.x );
	}
	
	@Override
	public float getBottom() {
		return Math.max( super.getBottom(), rightCollar.x + rightCollar.width );
	}
}
