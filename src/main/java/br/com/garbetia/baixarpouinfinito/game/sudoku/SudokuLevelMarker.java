/*
 * Draws a sprite for a numbered level with the number written on it, using frame level - 1, so
 * level 1 shows frame 0.
 */
package br.com.garbetia.baixarpouinfinito.game.sudoku;

import android.graphics.Canvas;
import android.graphics.Paint;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.game.CoinAnimation;
import br.com.garbetia.baixarpouinfinito.game.PlayerSprite;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;

public class SudokuLevelMarker extends PlayerSprite
{
	public int level;

	private TextLabel label;

	public SudokuLevelMarker(CoinAnimation animation, int id, float size)
	{
		super(animation, 0, 0);
		level = id;
		setFrame(level - 1);
		// The label text is the level number, centred on its position.
		label = new TextLabel("" + level, 30.0F, -1, 3.0F, -16777216, App.getTypeface());
		label.setAlignment(Paint.Align.CENTER);
	}

	@Override
	public void setPosition(float x, float y)
	{
		super.setPosition(x, y);
		// The number is drawn in tile coordinates, 20 scaled units below the sprite's centre.
		label.setPosition(pivotX, pivotY + 20.0F * App.scaleX);
	}

	@Override
	public void draw(Canvas canvas)
	{
		super.draw(canvas);
		// Drawn after the sprite so the number stays on top.
		label.draw(canvas);
	}
}
