/*
 * A sprite, centered and drawn at 70% scale, that can also show one of two side sprites. Each side
 * sprite is placed at the popup's width minus its own width, and 5 scaled units plus its own
 * height above the origin. draw picks which one to show from the flags.
 */
package br.com.garbetia.baixarpouinfinito.game.waterhop;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.floater.ui.FloaterItem;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;

public class WaterHopPopup extends Sprite {
	public boolean showLeft;
	public boolean showRight;
	public Sprite leftSprite;
	public Sprite rightSprite;
	public int leftX;
	public int rightX;
	public int bonusCount;

	public WaterHopPopup(FloaterItem gauge, Bitmap bitmap, Bitmap leftBitmap, Bitmap rightBitmap) {
		super(bitmap);
		centered();
		setScale(0.7F, 0.7F);
		leftSprite = new Sprite(leftBitmap);
		// Both side sprites are given the same position, so only the flags decide which one
		// appears.
		leftSprite.setPosition(this.width - leftSprite.width,  App.scaleX * -5.0F - leftSprite.height);
		rightSprite = new Sprite(rightBitmap);
		rightSprite.setPosition(this.width - rightSprite.width,  App.scaleX *-5.0F - rightSprite.height);
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		if (this.showLeft) {
			canvas.save();
			// Side-sprite coordinates are relative to the popup, so the canvas is shifted to x,y
			// and then restored to keep later drawing unaffected.
			canvas.translate(this.x, this.y);
			this.leftSprite.draw(canvas);
			canvas.restore();
			return;
		}
		// Only reached when showLeft is false, so if both flags are set only the left sprite is
		// drawn.
		if (this.showRight) {
			canvas.save();
			canvas.translate(this.x, this.y);
			this.rightSprite.draw(canvas);
			canvas.restore();
			return;
		}
	}
}
