/*
 * Draws a base sprite with two optional overlay sprites, of which at most one shows: draw paints
 * the base first, then the top overlay if it is visible, else the bottom one. The setters place an
 * overlay right-aligned to this sprite's width, with its bottom edge 5 * App.scaleX above the
 * origin. These coordinates are relative to x, y, which draw applies by translating the canvas.
 * Hiding an overlay keeps its last position.
 */
package br.com.garbetia.baixarpouinfinito.game.skyhop;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;

public class SwitchableSprite extends Sprite {
	public Sprite topSprite, bottomSprite;
	public boolean topVisible, bottomVisible;
	public int scoreValue, comboValue, levelValue, streakValue;
	// Board row and board-wide column the sprite shows; row is -1 while it shows none
	public int row = -1, column = -1;
	
	public SwitchableSprite(Bitmap topBitmap, Bitmap bottomBitmap) {
		super(null);
		topSprite = new Sprite(topBitmap);
		bottomSprite = new Sprite(bottomBitmap);
	}
	
	public void setTopVisible(boolean visible) {
		topVisible = visible;
		if (visible) {
			topSprite.setPosition(width - topSprite.width, -5 * App.scaleX - topSprite.height);
		}
	}
	
	public void setBottomVisible(boolean visible) {
		this.bottomVisible = visible;
		if (visible) {
			bottomSprite.setPosition(width - bottomSprite.width, -5 * App.scaleX - bottomSprite.height);			
		}
	}
	
	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		if (topVisible) {
			canvas.save();
			canvas.translate(x, y);
			topSprite.draw(canvas);
			canvas.restore();
		} else if (bottomVisible) {
			canvas.save();
			canvas.translate(x, y);
			bottomSprite.draw(canvas);
			canvas.restore();
		}
	}
}
