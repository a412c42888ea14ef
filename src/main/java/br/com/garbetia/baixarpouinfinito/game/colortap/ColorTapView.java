package br.com.garbetia.baixarpouinfinito.game.colortap;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.hardware.SensorEvent;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.game.GameView;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

/**
 * Colour hunt. A board of coloured tiles sits under a strip showing the target colour; each tap on
 * a tile of that colour scores one and greys the tile out. Clearing every target tile earns a coin,
 * adds time and deals a new board with a new target. A wrong tile costs time, and the game ends when
 * the time bar is empty.
 */
public class ColorTapView extends GameView {
	private static final int COLS = 4, ROWS = 5, TILES = COLS * ROWS;
	private static final int[] COLORS = { 0xffe53935, 0xff43a047, 0xff1e88e5, 0xfffdd835, 0xff8e24aa };
	private static final int CLEARED = -1;
	private static final double MAX_TIME = 12;

	/** Index into COLORS per tile, row-major, or CLEARED. */
	private final int[] tiles = new int[TILES];
	private final float[] flash = new float[TILES];
	private int target, remaining;
	private double timeLeft, lastTime;

	private float boardLeft, boardTop, cellSize, stripTop, stripBottom;
	private final RectF rect = new RectF();
	private Paint backgroundPaint, tilePaint, clearedPaint, wrongPaint, barPaint, barBackPaint;

	public ColorTapView(App app, GameState config, br.com.garbetia.baixarpouinfinito.game2.GameState context) {
		super(app, config, context);
		backgroundPaint = fill(0xff212121);
		tilePaint = fill(0xffffffff);
		clearedPaint = fill(0xff424242);
		wrongPaint = fill(0x88000000);
		barPaint = fill(0xffffffff);
		barBackPaint = fill(0xff424242);
	}

	@Override
	protected void relayout() {
		super.relayout();
		layoutTimeBar(topBarHeight + 8 * scale, 14 * scale, null);
		stripTop = barBottom + 12 * scale;
		stripBottom = stripTop + 50 * scale;
		float room = screenHeight - stripBottom - 30 * scale;
		cellSize = Math.min((screenWidth - 20 * scale) / COLS, room / ROWS);
		boardLeft = centerX - cellSize * COLS / 2;
		boardTop = stripBottom + 15 * scale;
	}

	@Override
	protected void resetGame() {
		super.resetGame();
		scoreLabel.setText(scoreText + ": 0");
		lastTime = 0;
		timeLeft = MAX_TIME * 0.75;
		target = -1;
		deal();
	}

	/** Fills the board with three to six tiles of a new target colour and other colours elsewhere. */
	private void deal() {
		int previous = target;
		do {
			target = (int) (Math.random() * COLORS.length);
		} while (target == previous);
		for (int i = 0; i < TILES; i++) {
			int c = (int) (Math.random() * (COLORS.length - 1));
			tiles[i] = c >= target ? c + 1 : c;
			flash[i] = 0;
		}
		remaining = 3 + (int) (Math.random() * 4);
		for (int k = 0; k < remaining; k++) {
			int i;
			do {
				i = (int) (Math.random() * TILES);
			} while (tiles[i] == target);
			tiles[i] = target;
		}
	}

	@Override
	protected void tick(double time) {
		double dt = Math.max(0, Math.min(0.05, time - lastTime));
		lastTime = time;
		// The clock runs a little faster as the score grows.
		timeLeft -= dt * (1 + Math.min(1, scoreCounter.getValue() / 150.0));
		for (int i = 0; i < TILES; i++)
			if (flash[i] > 0)
				flash[i] = Math.max(0, flash[i] - (float) dt);
		if (timeLeft <= 0)
			finishGame(false, App.getStringById(R.string.game_time_up));
	}

	@Override
	public void drawScene(Canvas canvas, float dt) {
		canvas.drawRect(0, 0, screenWidth, screenHeight, backgroundPaint);
		if (screen == null) {
			drawTimeBar(canvas, timeLeft / MAX_TIME, barPaint, barBackPaint, null);
			tilePaint.setColor(COLORS[target]);
			rect.set(boardLeft, stripTop, boardLeft + cellSize * COLS, stripBottom);
			canvas.drawRoundRect(rect, 12 * scale, 12 * scale, tilePaint);

			float gap = 4 * scale, corner = 10 * scale;
			for (int i = 0; i < TILES; i++) {
				float x = boardLeft + (i % COLS) * cellSize, y = boardTop + (i / COLS) * cellSize;
				rect.set(x + gap, y + gap, x + cellSize - gap, y + cellSize - gap);
				if (tiles[i] == CLEARED) {
					canvas.drawRoundRect(rect, corner, corner, clearedPaint);
				} else {
					tilePaint.setColor(COLORS[tiles[i]]);
					canvas.drawRoundRect(rect, corner, corner, tilePaint);
				}
				if (flash[i] > 0)
					canvas.drawRoundRect(rect, corner, corner, wrongPaint);
			}
		}
		super.drawScene(canvas, dt);
	}

	@Override
	protected boolean isPanelTouched(float x, float y) {
		if (!super.isPanelTouched(x, y) && screen == null) {
			int col = (int) Math.floor((x - boardLeft) / cellSize);
			int row = (int) Math.floor((y - boardTop) / cellSize);
			if (col >= 0 && col < COLS && row >= 0 && row < ROWS) {
				int i = row * COLS + col;
				if (tiles[i] == target) {
					tiles[i] = CLEARED;
					scoreCounter.add(1);
					scoreLabel.setText(scoreText + ": " + scoreCounter.getValue());
					app.musicPlayer.play(SoundIds.TAP);
					if (--remaining == 0) {
						collectCoin(x, y);
						timeLeft = Math.min(MAX_TIME, timeLeft + 2.5);
						deal();
					}
				} else if (tiles[i] != CLEARED) {
					flash[i] = 0.3f;
					timeLeft -= 1.5;
					app.musicPlayer.play(SoundIds.miss);
				}
			}
			return true;
		}
		return false;
	}

	@Override
	public void handleSensor(SensorEvent event) {
		// played by touch only
	}

	@Override
	protected int getNumUiCoins() {
		return 4;
	}

	@Override
	protected String getUiCoinBitmap() {
		return "coin/coin_tiny.png";
	}
}
