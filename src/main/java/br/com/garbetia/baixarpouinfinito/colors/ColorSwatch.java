/*
 * Draws a horizontal strip previewing the first eight colors of one palette, and when touched
 * makes that palette the game's current one. The colors are turned into Paint objects once in the
 * constructor. A touch stores the index in app.gameColors, notifies ColorPalette.listener, and
 * then returns to the dialog that opened the list or clears the screen.
 */
package br.com.garbetia.baixarpouinfinito.colors;

import android.graphics.Canvas;
import android.graphics.Paint;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.game.ColorPalette;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.settings.SettingsScreen;

/**
 * Color palette item that can be selected as game palette.
 */
public class ColorSwatch extends Item {
	private Paint[] paints;
	private int paletteIndex;
	private int swatchCount;
	private float cellWidth;

	public ColorSwatch(ScrollList screen, int paletteIndex) {
		super(screen, 440, 100);

		this.paletteIndex = paletteIndex;
		// The palette returned by ColorPalette.getPalette must hold at least this many entries, or
		// the loop below throws ArrayIndexOutOfBoundsException.
		this.swatchCount = 8;

		int[] palette = ColorPalette.getPalette(paletteIndex);
		paints = new Paint[swatchCount];
		for (int i = 0; i < swatchCount; i++) {
			Paint paint = new Paint();
			// Adding 0xff000000 gives a fully opaque color when the palette entry has an empty top
			// byte: for example, 0x123456 becomes 0xff123456.
			paint.setColor(0xff000000 + palette[i]);
			paints[i] = paint;
		}

		// The strip is split into equal cells, so a width of 440 gives eight cells 55 wide.
		cellWidth = width / swatchCount;
	}

	@Override
	public void update(double elapsedTime) {

	}

	@Override
	public void onTouch(float x, float y) {
		App app = this.app;

		app.musicPlayer.play(SoundIds.CLICK);
		app.gameColors = paletteIndex;
		// The listener runs after app.gameColors is updated, so it already sees the new index.
		if (ColorPalette.listener != null)
			ColorPalette.listener.run();

		Dialog2 dialog = parent.parent;

		// A SettingsScreen is refreshed so its palette preview, which is built once, shows the new
		// choice.
		if (dialog != null) {
			view.setScreen(dialog);
			if(dialog instanceof SettingsScreen) {
				((SettingsScreen)dialog).updateVisible();
			}
		} else {
			view.clearScreen();
		}
	}

	@Override
	public void draw(Canvas canvas) {
		for (int i = 0; i < swatchCount; i++) {
			float x = cellWidth * i;
			canvas.drawRect(x, 0, x + cellWidth, height, paints[i]);
		}
	}

}
