/*
 * Builds a suit layer from a colour and collar, napkin and tie image names, rendering them into
 * one bitmap cached under a key that joins all five arguments. A repeat build with the same
 * arguments loads that bitmap instead of redrawing. draw() clips the bitmap to the inherited suit
 * outline, so only the part inside the body shape shows.
 */
package br.com.garbetia.baixarpouinfinito.outfit.suit;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.game.avatar.outfit.OutfitItem;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;

public class SuitLayer extends OutfitItem {
	
	private Sprite suit;

	public SuitLayer(App app, Avatar avatar, GameState config, int color, String collar, String napkin, String tie, boolean simpleTie) {
		super(app, avatar, config);
		
		String idSuit = color +"_"+ collar +"_"+ napkin +"_"+ tie +"_"+ simpleTie;
		Bitmap img = App.loadCachedBitmap("outfits/suits", idSuit);
		
		if( img == null ) {
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setColor(color);
			
			float y = Avatar.getBodyHeight() * scale;
			float w = (Avatar.getBodyHalfWidth() + Avatar.getBodyMargin() + 100) * scale;
			// The path is a band from -w to w and 0 to y with a rounded neck notch: the cubic from
			// (-y,0) to (y,0) has its controls at depth 0.3y, so y = 100 gives a 200-wide notch
			// about 22 deep at its centre.
			float x = y*.3f;
			
			Path path = new Path();
			path.moveTo(0, y);
			path.lineTo(-w, y);
			path.lineTo(-w, 0);
			path.lineTo(-y, 0);
			path.cubicTo(-y, x, y, x, y, 0);
			path.lineTo(w, 0);
			path.lineTo(w, y);
			path.close();
			
			Bitmap collarImg = Utils.loadImage("outfits/suit/colar/" + collar +".png");
			if( collarImg != null ) {
				// The bitmap is 2w wide, and the canvas origin moves to its centre, where the
				// path's x = 0 lies; x then holds half the collar width (integer division), so the
				// three overlays are shifted left to centre on that line.
				w *= 2;
				x = collarImg.getWidth()/2;
				
				img = Bitmap.createBitmap((int)w, (int)y, Bitmap.Config.ARGB_8888);			
				Canvas canvas = new Canvas(img);
				canvas.translate(w/2, 0);
				canvas.drawPath(path, paint);
				
				canvas.translate(-x, 0);
				new Sprite(collarImg).draw(canvas);
				new Sprite(Utils.loadImage("outfits/suit/napkin/" + napkin +".png")).draw(canvas);
				new Sprite(Utils.loadImage("outfits/suit/" + (simpleTie ? "tie" : "butterfly") +"/"+ tie +".png")).draw(canvas);
			}
			
			App.saveBitmapAsync(img, "outfits/suits", idSuit);
		}
		
		suit = new Sprite(img);
		// Centres the sprite on x = 0 and sets its vertical pivot to 0 before the bounds are
		// refreshed.
		suit.x = -suit.halfWidth;
		suit.pivotY = 0;
		suit.updateBounds();
	}

	@Override
	public void setScale(float value) {
		// The sprite is scaled by the same factor so the suit details keep pace with the base
		// shape.
		super.setScale(value);
		suit.scaleBy(value, value);
	}
	
	@Override
	public void draw(Canvas canvas) {
		drawBase(canvas);
		
		// suit back side
		canvas.drawPath(outline, backPaint);
		
		// suit front details
		canvas.save();
		canvas.clipPath(outline);
		suit.draw(canvas);
		canvas.restore();
		
		// outline			
		canvas.drawPath(outline, frontPaint);
		
		// hightlight focus
		if(highlightLevel > 0 )
			canvas.drawPath(outline, highlightPaint);
	}
}
