/*
 * Draws a snowman outfit: a white suit with a light grey stroke, a face oval with a nose, two
 * hands and three buttons. Every sprite is placed once in the constructor in scaled units. draw()
 * paints the inherited suit, then the oval and nose shifted by the avatar's offset, then the hands
 * shifted by a fifth of it, then the unshifted buttons. The setFillColor override recolours only
 * the face oval.
 */
package br.com.garbetia.baixarpouinfinito.outfit.snowpou;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.game.avatar.outfit.OutfitItem;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;

public class SnowPouLayer extends OutfitItem {

	private RectF bounds;
	private Paint fillPaint, strokePaint;
	private Sprite nose, hand, mirroredHand;
	private Sprite buttonTop, buttonMiddle, buttonBottom;
	
	public SnowPouLayer(App app, Avatar avatar, GameState config) {
		super(app, avatar, config);
		
		// Inherited setters are called directly so the suit itself gets white and grey; calling
		// the override here would hit fillPaint before it exists.
		super.setFillColor(Color.WHITE);
		super.setStrokeColor(Color.LTGRAY);
		
		float w = Avatar.getFaceRadiusX() * 2.3f * scale;
		float h = Avatar.getFaceRadiusY() * 1.1f * scale;
		float top = -(Avatar.getFaceOffset() * scale);
		
		bounds = new RectF( -w, top-h, w, top+h );
		
		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(2*scale);
		strokePaint.setColor(Color.LTGRAY);
		
		Bitmap noseImg = Utils.loadImage("outfits/snowpou/nose.png");
		nose = new Sprite(noseImg);
		nose.setPosition(-9*scale, -47*scale);
		nose.updateBounds();
		
		Bitmap handImg = Utils.loadImage("outfits/snowpou/hand.png");
		hand = new Sprite(handImg);
		hand.setPosition(120*scale, -90*scale);
		hand.updateBounds();
		
		// Reuses the hand bitmap, flipped horizontally and placed at -hand.x minus its width so it
		// mirrors the right hand about x = 0; with scale 1 and a width of 40, it lands at x =
		// -160.
		mirroredHand = new Sprite(handImg);
		mirroredHand.scaleBy(-1, 1);
		mirroredHand.setPosition(-hand.x -mirroredHand.width, hand.y);
		mirroredHand.updateBounds();
		
		Bitmap buttonImg = Utils.loadImage("outfits/snowpou/button.png");
		buttonTop = new Sprite(buttonImg);
		buttonMiddle = new Sprite(buttonImg);
		buttonBottom = new Sprite(buttonImg);
		
		// Each offset adds the previous button's y, so after the first at 45 the buttons step down
		// by 50 scaled units.
		buttonTop.translate(0, 45*scale);
		buttonMiddle.translate(0, buttonTop.y + 50*scale);
		buttonBottom.translate(0, buttonMiddle.y + 50*scale);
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
		
		// body
		canvas.save();
		canvas.translate(avatar.offsetX, avatar.offsetY);
		canvas.drawOval(bounds, fillPaint);
		canvas.drawOval(bounds, strokePaint);
		nose.draw(canvas);
		canvas.restore();
		
		// back hand
		canvas.save();
		// Moving the hands by only a fifth of the face offset makes them lag behind the face as it
		// shifts.
		canvas.translate(avatar.offsetX*.2f, avatar.offsetY*.2f);
		mirroredHand.draw(canvas);
		hand.draw(canvas);
		canvas.restore();
		
		buttonTop.draw(canvas);
		buttonMiddle.draw(canvas);
		buttonBottom.draw(canvas);
		
		// hightlight focus
		if(highlightLevel > 0 )
			canvas.drawPath(outline, highlightPaint);
	}

	/**
	 * Takes the lesser of the inherited value and the mirrored hand's x, so the hands can widen
	 * the reported extent; getBottom does the same with the right hand's far edge.
	 */
	@Override
	public float getTop() {
		return Math.min( super.getTop(), mirroredHand.x );
	}
	
	@Override
	public float getBottom() {
		return Math.max( super.getBottom(), hand.x + hand.width );
	}
}
