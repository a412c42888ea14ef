/*
 * Board cell sprite that adds fall state, a selection flag and four link flags. Each set flag
 * draws a line from the cell's centre to its edge in the cell's colour, so linked neighbours show
 * one line between their centres, drawn under the sprite.
 */
package br.com.garbetia.baixarpouinfinito.game.connect2;

import android.graphics.Canvas;
import android.graphics.Paint;

import br.com.garbetia.baixarpouinfinito.game.CoinAnimation;
import br.com.garbetia.baixarpouinfinito.game.PlayerSprite;

public class WalledCell
	   extends PlayerSprite {
	/**
	 * bouncing covers the first drop and falling the rebound after it; Connect2View.tick clears
	 * both once the cell is at rest.
	 */
	public boolean bouncing, falling;
	public boolean wallLeft, wallRight, wallTop, wallBottom;
	public boolean selected2;
	private float halfWidth, halfHeight;

	private Paint wallPaint;

	public WalledCell(CoinAnimation asset, int gridX, int gridY, float halfWidth, float halfHeight) {
		super(asset, gridX, gridY);
		
		this.halfWidth = halfWidth;
		this.halfHeight = halfHeight;
		
		wallPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		wallPaint.setStyle(Paint.Style.STROKE);
		// Line thickness is fixed from the sprite width at construction.
		wallPaint.setStrokeWidth(width * 0.3f);
	}
	
	@Override
	public void reset() {
		super.reset();
		
		falling = false;
		bouncing = false;
		pressed = false;
		
		// Snaps back to the resting row and drops any links and selection.
		y = restY;
		clearWalls();
	}
	
	@Override
	public void setFrame(int frame) {
		super.setFrame(frame);
		// The paint does not exist yet while the super constructor runs.
		if (wallPaint != null)
			wallPaint.setColor(0xFF000000 + assets.frameIds[this.frame]);
	}
	
	@Override
	public void draw(Canvas canvas) {
		float drawX = pivotX, drawY = pivotY;
		if (wallTop)
			canvas.drawLine(drawX, drawY, drawX, drawY - halfHeight, wallPaint);
		if (wallRight)
			canvas.drawLine(drawX, drawY, drawX + halfWidth, drawY, wallPaint);
		if (wallBottom)
			canvas.drawLine(drawX, drawY, drawX, drawY + halfHeight, wallPaint);
		if (wallLeft)
			canvas.drawLine(drawX, drawY, drawX - halfWidth, drawY, wallPaint);
		super.draw(canvas);
	}
	
	public void clearWalls() {
		// Also clears selected2, so a cell leaves the path together with its links.
		wallRight = wallLeft = wallBottom = wallTop = false;
		selected2 = false;
	}
}
