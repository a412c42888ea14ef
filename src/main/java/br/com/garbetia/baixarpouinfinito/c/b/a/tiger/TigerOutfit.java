/*
 * Draws a tiger costume whose artwork comes from images named by colorName. The body fill tiles a
 * stripes image, the ears go behind with an offset, and a tail sprite is added. A white patch is
 * drawn by redrawing bodyPath smaller and lower, and an oval covers the head. Only the extent
 * getter is widened, to take in the tail.
 */
package br.com.garbetia.baixarpouinfinito.c.b.a.tiger;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.game.avatar.outfit.OutfitItem;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;

public class TigerOutfit extends OutfitItem {
	private Paint stripePaint, fillPaint, strokePaint;

	private float stripeOffset;
	private RectF headBounds;

	private Sprite rightEar, leftEar, tail;

	public TigerOutfit( App app, Avatar avatar, GameState gameState, String colorName )
	{
		super( app, avatar, gameState );

		Bitmap shader = Utils.loadImage( "outfits/tiger/" + colorName + " stripes.png" );
		// Replacing the shader on the inherited bodyPaint makes the body fill tile the stripes
		// image.
		bodyPaint.setShader( new BitmapShader( shader, Shader.TileMode.REPEAT,
				Shader.TileMode.REPEAT ) );

		stripePaint = new Paint( Paint.ANTI_ALIAS_FLAG );
		stripePaint.setColor( Color.WHITE );

		// This is applied after the 0.75/0.6 scale, so on the canvas it moves the patch down by
		// 0.6*70*scale = 42*scale.
		stripeOffset = 70*scale;

		float headWidth = 2.3f*Avatar.getFaceWidth()*scale;
		float headHeight = 1.1f*Avatar.getFaceHeight()*scale;
		float forehead = -Avatar.getFaceOffsetY()*scale;

		headBounds = new RectF( -headWidth, forehead - headHeight,
				headWidth, forehead + headHeight );

		fillPaint = new Paint( Paint.ANTI_ALIAS_FLAG );

		strokePaint = new Paint( Paint.ANTI_ALIAS_FLAG );
		strokePaint.setStyle( Paint.Style.STROKE );
		strokePaint.setStrokeWidth( 2*scale );
		strokePaint.setColor( Color.TRANSPARENT );

		// The shader variable is reused here to hold the ear bitmap.
		shader = Utils.loadImage( "outfits/tiger/" + colorName +
				" ear.png" );

		float y = -145*scale;

		rightEar = new Sprite( shader );
		rightEar.setPosition( 50*scale, y );
		rightEar.applyTransform();

		// Mirrored copy on the left side
		leftEar = new Sprite( shader );
		leftEar.setScale( -1, 1 );
		// Mirrors the right ear about x = 0; the passed y equals rightEar.y.
		leftEar.setPosition( -rightEar.x - leftEar.width, y );
		leftEar.applyTransform();

		tail = new Sprite( Utils.loadImage( "outfits/tiger/" + colorName +
				" tail.png" ) );
		tail.setPosition( 135*scale, -65*scale );
	}

	@Override
	public void setFillColor( int c )
	{
		fillPaint.setColor( c );
	}

	@Override
	public void draw( Canvas c )
	{
		c.save();
		c.translate( 0.3f*avatar.offsetX, 0.4f*avatar.offsetY );

		leftEar.draw( c );
		rightEar.draw( c );

		c.restore();

		// The tail is drawn without any avatar offset, and before the body so the body covers
		// where they overlap.
		tail.draw( c );

		updatePath( c );

		c.drawPath( bodyPath, bodyPaint );
		c.drawPath( bodyPath, outlinePaint );

		c.save();
		// Scaling happens before the translate, so the shift is in scaled units. The patch is a
		// copy of the body outline at 75% width and 60% height.
		c.scale( 0.75f, 0.6f );
		c.translate( 0, stripeOffset );

		c.drawPath( bodyPath, stripePaint );
		c.restore();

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
		// The right edge of the tail can extend the outfit past the base extent.
		return Math.max( super.getExtent(), tail.x + tail.width );
	}
}
