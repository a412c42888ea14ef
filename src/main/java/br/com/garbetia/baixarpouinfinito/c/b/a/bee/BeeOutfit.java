/*
 * Draws a bee costume: antennae and wings go behind the body, the body is filled in one color, and
 * two curved stripe bands are clipped to the body shape, with a white-outlined oval over the head.
 * The classic flag picks yellow body with black stripes, or the reverse. The stripe path is built
 * once in the constructor. The draw method clips it to bodyPath after calling updatePath, so the
 * stripes never spill outside the body.
 */
package br.com.garbetia.baixarpouinfinito.c.b.a.bee;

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
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;

public class BeeOutfit extends OutfitItem {
	private RectF headBounds;
	private Paint fillPaint, strokePaint, stripePaint;

	private Path stripesPath;

	private Sprite rightAntenna, leftAntenna, rightWing, leftWing;

	public BeeOutfit( App app, Avatar avatar, GameState gameState, boolean classic )
	{
		super( app, avatar, gameState );

		// Paired with stripePaint below: classic gives a yellow body and black stripes; otherwise
		// the colors are swapped.
		super.setFillColor( classic ? Color.YELLOW : Color.BLACK );

		float headWidth = 2.3f*Avatar.getFaceWidth()*scale;
		float headHeight = 1.1f*Avatar.getFaceHeight()*scale;
		float forehead = -Avatar.getFaceOffsetY()*scale;

		headBounds = new RectF( -headWidth, forehead - headHeight,
			headWidth, forehead + headHeight );

		fillPaint = new Paint( Paint.ANTI_ALIAS_FLAG );

		strokePaint = new Paint( Paint.ANTI_ALIAS_FLAG );
		strokePaint.setStyle( Paint.Style.STROKE );
		strokePaint.setStrokeWidth( 2*scale );
		strokePaint.setColor( Color.WHITE );

		float torsoWidth = Avatar.getBodyWidth()*scale;

		// All stripe geometry is a fraction of the torso width. Both bands start at y =
		// -0.3*torsoWidth; the lower edges of the outer band bulge toward 1.21 and 0.94, and those
		// of the inner band toward 0.67 and 0.4. The ends sit at ±1.6, ±1.4, ±1.2 and ±1.0 torso
		// widths.
		float strip4Top = -0.3f*torsoWidth;
		float strip3Btm = 0.4f*torsoWidth;
		float strip3Top = 0.67f*torsoWidth;
		float strip2Btm = 0.94f*torsoWidth;
		float strip1Footer = 1.21f*torsoWidth;

		float strip1End = torsoWidth + 0.6f*torsoWidth;
		float strip2End = torsoWidth + 0.4f*torsoWidth;
		float strip3End = torsoWidth + 0.2f*torsoWidth;

		stripesPath = new Path();

		// Each band is a closed shape: a cubic dipping from the left end to the right end, a short
		// line inward along the top, and a shallower cubic back. With both control points at depth
		// d, the curve reaches only three quarters of the way. For torsoWidth 100, the outer curve
		// bottoms at -30 + 0.75*151 = 83.25.
		stripesPath.moveTo( -strip1End, strip4Top );

		stripesPath.cubicTo( -strip1End, strip1Footer, strip1End, strip1Footer, strip1End, strip4Top );

		stripesPath.lineTo( strip2End, strip4Top );

		stripesPath.cubicTo( strip2End, strip2Btm, -strip2End, strip2Btm, -strip2End, strip4Top );

		stripesPath.close();

		// A second, narrower band is built the same way inside the first, leaving a body-colored
		// gap between them.
		stripesPath.moveTo( -strip3End, strip4Top );

		stripesPath.cubicTo( -strip3End, strip3Top, strip3End, strip3Top, strip3End, strip4Top );

		stripesPath.lineTo( torsoWidth, strip4Top );

		stripesPath.cubicTo( torsoWidth, strip3Btm, -torsoWidth, strip3Btm, -torsoWidth, strip4Top );

		stripesPath.close();

		stripePaint = new Paint( Paint.ANTI_ALIAS_FLAG );
		stripePaint.setColor( classic ? Color.BLACK : Color.YELLOW );

		// One bitmap is shared by both antenna sprites, and the left one is mirrored.
		Bitmap ant = Utils.loadImage( "outfits/bee/antenna.png" );

		float y = -200*scale;

		rightAntenna = new Sprite( ant );
		rightAntenna.setPosition( 15*scale, y );
		rightAntenna.applyTransform();

		// Mirrored copy on the left side
		leftAntenna = new Sprite( ant );
		leftAntenna.setScale( -1, 1 );
		leftAntenna.setPosition( -rightAntenna.x - leftAntenna.width, rightAntenna.y );
		leftAntenna.applyTransform();

		Bitmap w = Utils.loadImage( "outfits/bee/wing.png" );

		rightWing = new Sprite( w );
		rightWing.setPosition( 70*scale, -150*scale );
		rightWing.applyTransform();

		leftWing = new Sprite( w );
		leftWing.setScale( -1, 1 );
		leftWing.setPosition( -rightWing.x - leftWing.width, rightWing.y );
		leftWing.applyTransform();
	}

	@Override
	public float getTop()
	{
		// Both antennae share the same y, so either one gives the top.
		return Math.min( super.getTop(), leftAntenna.y );
	}

	@Override
	public float getLeft()
	{
		return Math.min( super.getLeft(), leftWing.x );
	}

	@Override
	public float getExtent()
	{
		return Math.max( super.getExtent(), rightWing.x + rightWing.width );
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
		c.translate( 0.4f*avatar.offsetX, 0.4f*avatar.offsetY );

		leftAntenna.draw( c );
		rightAntenna.draw( c );

		c.restore();

		c.save();
		c.translate( 0.3f*avatar.offsetX, 0.3f*avatar.offsetY );

		leftWing.draw( c );
		rightWing.draw( c );

		c.restore();

		updatePath( c );

		c.drawPath( bodyPath, bodyPaint );

		c.save();

		// The clip cuts off the parts of the stripes that reach beyond the body edge, which can
		// extend to 1.6 torso widths. Restoring the canvas removes the clip before the outline is
		// drawn.
		c.clipPath( bodyPath );
		c.drawPath( stripesPath, stripePaint );

		c.restore();

		// The outline is drawn after the stripes so they don't cover it.
		c.drawPath( bodyPath, outlinePaint );

		c.save();
		c.translate( avatar.offsetX, avatar.offsetY );

		c.drawOval( headBounds, fillPaint );
		c.drawOval( headBounds, strokePaint );

		c.restore();

		if ( highlightCount > 0 )
			c.drawPath( bodyPath, highlightPaint );
	}
}
