/*
 * Draws basketball artwork for Ball.getBitmap: the given layer bitmap first, then layer 2 loaded
 * through the owning ball on top.
 */
package br.com.garbetia.baixarpouinfinito.ballgame;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.callback.DrawListener;

class BallPainter implements DrawListener {
	final Ball owner;
	final Bitmap bitmap;
	final int column;
	final int row;
	
	BallPainter(Ball ball, Bitmap layer, int row, int column) {
		owner = ball;
		bitmap = layer;
		// The fields are stored crosswise, so onDraw calls loadBitmap with the constructor's row
		// as row and its column as column.
		this.column = row;
		this.row = column;
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		Sprite image = new Sprite(bitmap);
		image.draw(canvas);
		
		Sprite overlay = new Sprite(owner.loadBitmap(2, column, row));
		overlay.draw(canvas);
	}

}
