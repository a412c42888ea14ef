/*
 * Draws a bat costume on the avatar: ear and wing sprites go behind the body, then the inherited
 * body path, then a filled oval over the head. The constructor turns one color index into a body
 * fill color and a pair of bitmaps. For a fixed set of indices the bitmaps are loaded directly;
 * for all others they are tinted from the red artwork and cached under the color's name. Each
 * right-side sprite has a mirrored left twin placed from its position, and the bounds getters
 * widen the inherited box to include the sprites.
 */
package br.com.garbetia.baixarpouinfinito.c.b.a.bat;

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

public class BatOutfit extends OutfitItem {
	private RectF headBounds;
	private Paint fillPaint, strokePaint;

	private Sprite rightEar, leftEar, rightWing, leftWing;

	public BatOutfit( App app, Avatar avatar, GameState gameState, int color )
	{
		super( app, avatar, gameState );

		// Index 0 is remapped to 1, so color 0 looks exactly like color 1 and uses its dedicated
		// images.
		if ( color == 0 )
			color = 1;

		String fileName = ColorUtils.getColorName( color );

		// Calls the inherited setFillColor, not this class's override, which only recolors the
		// head oval's fillPaint.
		super.setFillColor( ColorUtils.getColor( color ) );

		float headWidth = 2.3f*Avatar.getFaceWidth()*scale;
		float headHeight = 1.1f*Avatar.getFaceHeight()*scale;
		float forehead = -Avatar.getFaceOffsetY()*scale;

		// The oval is centered on x = 0 and spans 2*headWidth by 2*headHeight around the forehead
		// line. For example, with a face width of 10 and scale 1 it runs from -23 to 23.
		headBounds = new RectF( -headWidth, forehead - headHeight,
			headWidth, forehead + headHeight );

		fillPaint = new Paint( Paint.ANTI_ALIAS_FLAG );

		strokePaint = new Paint( Paint.ANTI_ALIAS_FLAG );
		strokePaint.setStyle( Paint.Style.STROKE );
		strokePaint.setStrokeWidth( 2*scale );
		strokePaint.setColor( Color.TRANSPARENT );

		Bitmap bitmap;
		// Indices 1, 2, 6, 18, 19 and 20 have their own ear image. Any other index checks the
		// cache first; on a miss it tints the red ear to the color's hue and saves it
		// asynchronously, so later outfits with that color load it from the cache.
		switch ( color )
		{
			// These colors have their own images, the others are tinted and cached
			case 1 :
			case 2 :
			case 6 :
			case 18 :
			case 19 :
			case 20 :
				bitmap = Utils.loadImage( "outfits/bat/" + fileName + " ear.png" );
				break;

			default :
				bitmap = App.loadCachedBitmap( "outfits/bat/ears", fileName );

				if ( bitmap == null )
				{
					bitmap = Utils.tintBitmap( Utils.loadImage( "outfits/bat/red ear.png" ), ColorUtils.getHue( color ), 1 );
					App.saveBitmapAsync( bitmap, "outfits/bat/ears", fileName );
				}

				break;
		}

		float y = -155*scale;

		rightEar = new Sprite( bitmap );
		rightEar.setPosition( 44*scale, y );
		rightEar.applyTransform();

		// Mirrored copy on the left side
		leftEar = new Sprite( bitmap );
		leftEar.setScale( -1, 1 );
		// Flips the sprite and reflects its box about x = 0. A right ear at x 44 with width 30
		// spans 44..74, so the left one starts at -74 and ends at -44.
		leftEar.setPosition( -rightEar.x - leftEar.width, rightEar.y );
		leftEar.applyTransform();

		// Wings use the same set of indices and the same cache-or-tint path, stored under a
		// separate cache folder.
		switch ( color )
		{
			case 1 :
			case 2 :
			case 6 :
			case 18 :
			case 19 :
			case 20 :
				bitmap = Utils.loadImage( "outfits/bat/" + fileName + " wing.png" );
				break;

			default :
				bitmap = App.loadCachedBitmap( "outfits/bat/wings", fileName );

				if ( bitmap == null )
				{
					bitmap = Utils.tintBitmap( Utils.loadImage( "outfits/bat/red wing.png" ), ColorUtils.getHue( color ), 1 );

					App.saveBitmapAsync( bitmap, "outfits/bat/wings", fileName );
				}

				break;
		}

		rightWing = new Sprite( bitmap );
		rightWing.setPosition( 105*scale, -140*scale );
		rightWing.applyTransform();

		leftWing = new Sprite( bitmap );
		leftWing.setScale( -1, 1 );
		leftWing.setPosition( -rightWing.x - leftWing.width, rightWing.y );
		leftWing.applyTransform();
	}

	@Override
	public float getTop()
	{
		// Smaller y is higher on screen, so the ears, at -155*scale, can raise the top above the
		// base outfit.
		return Math.min( super.getTop(), rightEar.y );
	}

	@Override
	public float getLeft()
	{
		return Math.min( super.getLeft(), leftWing.x );
	}

	@Override
	public void setFillColor( int c )
	{
		// Only the head oval follows this color; the body color was set through the inherited
		// method in the constructor.
		fillPaint.setColor( c );
	}

	@Override
	public void draw( Canvas c )
	{
		c.save();
		// Ears move by half of the avatar's horizontal offset, wings by 0.3 and the head by the
		// full offset, so each layer shifts by a different amount.
		c.translate( 0.5f*avatar.offsetX, 0.4f*avatar.offsetY );

		leftEar.draw( c );
		rightEar.draw( c );

		c.restore();

		c.save();
		c.translate( 0.3f*avatar.offsetX, 0.3f*avatar.offsetY );

		leftWing.draw( c );
		rightWing.draw( c );

		c.restore();

		// Order matters: sprites first so the body covers where they overlap, then body fill and
		// outline, then the head oval, and the highlight last.
		updatePath( c );

		c.drawPath( bodyPath, bodyPaint );
		c.drawPath( bodyPath, outlinePaint );

		c.save();

		c.translate( avatar.offsetX, avatar.offsetY );

		c.drawOval( headBounds, fillPaint );
		c.drawOval( headBounds, strokePaint );

		c.restore();

		if ( highlightCount > 0 )
			c.drawPath( bodyPath, highlightPaint );
	}

	@Override
	public float getExtent()
	{
		// The right wing's right edge can push the extent past the base outfit.
		return Math.max( super.getExtent(), rightWing.x + rightWing.width );
	}
}
