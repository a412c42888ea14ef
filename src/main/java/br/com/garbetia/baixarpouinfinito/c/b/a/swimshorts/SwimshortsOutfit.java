/*
 * Paints swim shorts as a texture over the avatar's body. The constructor gets one bitmap per
 * color, either from the cache or by drawing offscreen a textured shorts outline, a waistline
 * stroke and a laces image, then saving the result. The draw method blits that bitmap clipped to
 * the body path. There is no head oval or extra sprite, so the bounds stay as inherited.
 */
package br.com.garbetia.baixarpouinfinito.c.b.a.swimshorts;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.game.avatar.outfit.OutfitItem;
import br.com.garbetia.baixarpouinfinito.graphics.ColorUtils;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;

public class SwimshortsOutfit extends OutfitItem {
	private Bitmap swimBitmap;
	private float bitmapX;

	private Paint bitmapPaint;

	public SwimshortsOutfit( App app, Avatar avatar, GameState gameState, int color )
	{
		super( app, avatar, gameState );

		// The cache key is the color number in decimal; for example, 7 becomes "7".
		String fileName = ""+color;
		// The rendered shorts are cached per color
		Bitmap bmp = App.loadCachedBitmap( "outfits/swimshorts", fileName );
		
		if ( bmp != null )
			swimBitmap = bmp;
		else {
			// In swimPath, bodyHeight is used as the horizontal half-width and bodyWidth as the
			// vertical depth.
			float bodyWidth = Avatar.getBodyWidth()*scale;
			float bodyHeight = ( Avatar.getWaistWidth() + Avatar.getWaistPadding() )*scale;
			float lacesLip = 15*scale;
			float lacesInset = 0.211f*bodyWidth;
			float lacesDip = 0.37f*bodyWidth;
			float lacesMid = 0.8f*bodyWidth;
			float midLineOffset = 0.9f*lacesInset;
			float midLineLift = 2*scale;

			Path swimPath = new Path();

			// The outline starts at the bottom center, runs to the bottom-left, up the left side
			// and in along the top. It curves down to the waist notch, dips to lacesDip at the
			// center, and then mirrors back out on the right.
			swimPath.moveTo( 0, bodyWidth );
			swimPath.lineTo( -bodyHeight,  bodyWidth );
			swimPath.lineTo( -bodyHeight,  0 );
			swimPath.lineTo( -bodyWidth,  0 );

			swimPath.quadTo( -lacesMid, midLineOffset, -lacesLip, lacesInset + midLineLift );

			swimPath.lineTo( 0, lacesDip );
			swimPath.lineTo(  lacesLip, lacesInset + midLineLift );

			swimPath.quadTo( lacesMid, midLineOffset,  bodyWidth,  0 );
			swimPath.lineTo( bodyHeight,  0 );
			swimPath.lineTo( bodyHeight,  bodyWidth );
			swimPath.close();

			Paint p3 = new Paint( Paint.ANTI_ALIAS_FLAG );
			Bitmap shader;
			// Colors 1, 2, 6, 18 and 19 have a dedicated texture; any other color is tinted from
			// the red one. Only the finished bitmap is cached, not the tinted texture.
			switch ( color )
			{
				// These colors have their own texture
				case 1 :
				case 2 :
				case 6 :
				case 18 :
				case 19 :
					shader = Utils.loadImage( "outfits/swimshorts/"+ColorUtils.getColorName( color )+".png" );
					break;

				default :
					shader = Utils.tintBitmap( Utils.loadImage( "outfits/swimshorts/red.png" ), ColorUtils.getHue( color ), 1 );
					break;
			}

			// Without a texture, the path is filled with the paint's default color.
			if ( shader != null )
				p3.setShader( new BitmapShader( shader, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT ) );

			// An open curve along the waistline, matching swimPath's top edge but without
			// midLineLift.
			Path laces = new Path();

			laces.moveTo( -bodyWidth,  0 );

			laces.quadTo( -lacesMid, midLineOffset, -lacesLip, lacesInset );

			laces.lineTo( 0, lacesDip );
			laces.lineTo( lacesLip, lacesInset );

			laces.quadTo( lacesMid, midLineOffset, bodyWidth,  0 );

			Paint laces0 = new Paint( Paint.ANTI_ALIAS_FLAG );
			laces0.setColor( Color.TRANSPARENT );
			laces0.setStyle( Paint.Style.STROKE );
			laces0.setStrokeWidth( 2*scale );
			laces0.setStrokeCap( Paint.Cap.SQUARE );

			// The width of 2*bodyHeight matches the path's x range once the canvas is shifted. For
			// example, bodyHeight 80 gives a 160 px bitmap.
			swimBitmap = Bitmap.createBitmap( (int)(bodyHeight*2), (int)(151*App.scaleX), Bitmap.Config.ARGB_8888 );

			Canvas c2 = new Canvas( swimBitmap );
			// Moves path x = 0 to the center of the bitmap.
			c2.translate( bodyHeight, 0 );
			c2.drawPath( swimPath, p3 );
			// Translations add up: the stroke is drawn one scale unit lower than the fill.
			c2.translate( 0, scale );
			c2.drawPath( laces, laces0 );
			// After this step, the laces image sits at bodyHeight - 45*scale across and scale +
			// 40*App.scaleX down.
			c2.translate( -45*scale, 40*App.scaleX );

			Sprite laces2 = new Sprite( Utils.loadImage( "outfits/swimshorts/laces.png" ) );
			laces2.draw( c2 );

			// Saving it lets later outfits of the same color take the cache branch.
			App.saveBitmapAsync( swimBitmap, "outfits/swimshorts", fileName );
		}

		// Centers the bitmap on x = 0. Integer division happens first, so a width of 161 gives
		// -80.
		bitmapX = -swimBitmap.getWidth()/2;

		bitmapPaint = new Paint( Paint.ANTI_ALIAS_FLAG );
	}

	@Override
	public void draw( Canvas c )
	{
		updatePath( c );

		c.drawPath( bodyPath, bodyPaint );

		c.save();

		// Limits the shorts image to the body outline; restoring the canvas drops the clip before
		// the outline is drawn.
		c.clipPath( bodyPath );

		c.drawBitmap( swimBitmap, bitmapX,  0, bitmapPaint );

		c.restore();

		c.drawPath( bodyPath, outlinePaint );

		if ( highlightCount > 0 )
			c.drawPath( bodyPath, highlightPaint );
	}
}
