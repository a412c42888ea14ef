/*
 * Settings row that shows a 3x3 preview of the current palette beside its label and, when touched,
 * opens ColorSelectScreen. The preview colors are read from app.gameColors only in the
 * constructor, so an open instance keeps its old colors after the palette changes.
 * SettingsScreen.updateVisible replaces the row with a new instance to show the change.
 */
package br.com.garbetia.baixarpouinfinito.colors;

import android.graphics.Canvas;
import android.graphics.Paint;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.game.ColorPalette;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.graphics.widget.TextItem;

/**
 * Option that previews the current color palette and opens the palette selection.
 * 
 */
public class GameColorsOption extends TextItem {
	private float cellSize;
	private float startX, startY;
	private int swatchCount = 9;
	private Paint[] swatchPaints = new Paint[swatchCount];

	public GameColorsOption(ScrollList screen) {
		super(screen, 440, 100, App.getStringById(R.string.game_colors), null,
				true);

		for (int i = 0; i < swatchCount; i++) {
			swatchPaints[i] = new Paint();
		}

		// The grid is 3 cells of 18 scaled units, or 54, wide. Starting 69 units from the right
		// edge leaves a 15-unit margin, and rows run from y 23 to 77.
		startX = width - 69 * scale;
		startY = 23 * scale;
		cellSize = 18 * scale;

		applyPalette();
	}

	private void applyPalette() {
		int[] palette = ColorPalette.getPalette(app.gameColors);
		for (int i = 0; i < swatchCount; i++) {
			swatchPaints[i].setColor(0xff000000 + palette[i]);
		}
	}

	@Override
	public void onTouch(float x, float y) {
		app.musicPlayer.play(SoundIds.CLICK);
		// This item's screen and parent are handed on to the new list, and ColorSwatch.onTouch
		// later returns to that parent.
		view.setScreen(new ColorSelectScreen(app, screen, view, parent));
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		float x = startX;
		float y = startY;
		// 3x3 grid of swatches
		for (int i = 0; i < swatchCount; i++) {
			canvas.drawRect(x, y, x + cellSize, y + cellSize, swatchPaints[i]);
			// After cells 2 and 5 the next cell starts a new row at startX, which gives three rows
			// of three from the nine paints.
			if (i == 2 || i == 5) {
				x = startX;
				y += cellSize;
			} else {
				x += cellSize;
			}
		}
	}
}
