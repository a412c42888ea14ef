/*
 * On each run, re-applies the current frame of every second sprite in each row of the
 * StarPopperView, and of its current and next stars. It then tints the overlay paint from the coin
 * animation's frame id for the current star frame, and halves the coin sprite's scale.
 */
package br.com.garbetia.baixarpouinfinito.game.starpopper;

import br.com.garbetia.baixarpouinfinito.game.PlayerSprite;
import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;

class StarPopperTicker implements Action {
	final StarPopperView view;

	StarPopperTicker(StarPopperView view) {
		this.view = view;
	}

	@Override
	public void run() {
		for (int row = 0; row < this.view.rowCount; ++row) {
			int rowStart = row * this.view.columnCount;

			// Every second sprite of the row, starting at the row's offset
			for (int column = this.view.getFirstColumn(row); column < this.view.columnCount; column += 2) {
				PlayerSprite sprite;
				sprite = this.view.sprites[rowStart + column];
				sprite.setFrame(sprite.frame);
			}
		}

		this.view.currentStar.setFrame(this.view.currentStar.frame);
		this.view.nextStar.setFrame(this.view.nextStar.frame);
		this.view.overlayPaint.setColor(1744830464 + this.view.coinAnimation.frameIds[this.view.currentStar.frame]);
		this.view.coinAnimation.coinSprite.setScale(0.5F, 0.5F);
		// The subtraction is relative, so each run lifts the coin sprite another 7 scaled units.
		this.view.coinAnimation.coinSprite.y -= 7.0F * this.view.scale;
	}
}
