/*
 * Runs a tap game on a 6×6 grid of avatar cells whose active window grows from the centre 2×2 to
 * 4×4 and then the whole board. resetGame seeds random frames and one marked (defending) cell.
 * isPanelTouched hit-tests taps, and when all of a round's marks are cleared it sets needsShuffle,
 * so the next tick rerandomises the window and marks new cells. A time bar fills every tick and
 * misses push it on. A cleared round empties it, and the game ends when it passes the screen
 * width.
 */
package br.com.garbetia.baixarpouinfinito.game.sadtap;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.SensorEvent;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.game.CoinAnimation;
import br.com.garbetia.baixarpouinfinito.game.GameView;
import br.com.garbetia.baixarpouinfinito.game.PlayerSprite;
import br.com.garbetia.baixarpouinfinito.graphics.EncodedCounter;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;
import br.com.garbetia.baixarpouinfinito.game2.GameState;

public class SadTapView extends GameView {
	/**
	 * Cells are stored row-major, so index = row * cols + column.
	 */
	private int rows = 6, cols = 6;
	// default cell size: a 480-wide board split into equal columns
	private float cellWidth = 480 / cols * scale, cellHeight = cellWidth;
	private float boardWidth = cellWidth * cols, boardHeight = cellHeight * rows;
	private CoinAnimation grid;
	private float boardTop, boardLeft, boardBottom, boardRight;

	// variables used for resizing
	private float playTop, playBottom;
	/**
	 * Below 1 only when the board would overlap the top bar; drawing scales by it, and hit tests
	 * divide by the zoomed cell size.
	 */
	private float zoom;
	private float zoomedCellWidth, zoomedCellHeight, zoomedBoardWidth,
			zoomedBoardHeight;

	private Paint backgroundPaint8, playPaint, sidePaint;

	/** controls which cells are used and are visible at any given time */
	private int minCol, minRow, maxCol, maxRow;
	PlayerSprite[] cells;
	int cellCount;
	/**
	 * timeAccum gains timeStep every tick and is the bar's target; progress trails it and is the
	 * red bar's width in pixels.
	 */
	private float timeStep, baseTimeStep, maxTimeStep, timeAccum, timeIncrement,
			progress;

	/** number of marked cells shown per round */
	private int hiddenCount, remainingTaps;
	/** marks that sprites will be shuffled in the next frame */
	private boolean needsShuffle;
	/**
	 * Round number, starting at 1; it picks the tap count, the grid size and the miss penalty.
	 */
	private EncodedCounter chooser;
	private int stage;
	private TextLabel timerText;
	private boolean showTimer;

	public SadTapView(App act, br.com.garbetia.baixarpouinfinito.config.GameState settings, GameState gameState) {
		super(act, settings, gameState);
		grid = new CoinAnimation(act, settings, 8, cellWidth, false, true,
				false, false, new SadTapCellResetListener(this));
		cellCount = rows * cols;
		cells = new PlayerSprite[cellCount];
		int c = 0, r = 0;
		for (int i = 0; i < cellCount; i++) {
			cells[i] = new PlayerSprite(grid, r, c);
			c ++;
			if (c == cols) {
				c = 0;
				r ++;
			}
		}
		backgroundPaint8 = new Paint();
		backgroundPaint8.setColor(0xff222222);
		playPaint = new Paint();
		playPaint.setColor(0xffff0000);
		sidePaint = new Paint();
		sidePaint.setColor(0xff444444);
		timerText = new TextLabel(App.getStringById(R.string.time), 30, 0xffffffff,
				6, 0xff000000, act.typeface);
		chooser = new EncodedCounter();
	}

	@Override
	protected void relayout() {
		super.relayout();
		// Anchors the board to the bottom of the screen. Example: with a screen 500 high, a board
		// 480 high and a top bar of 100, the top is 20, so zoom = 400 / 480 ≈ 0.83 and the board
		// starts under the bar.
		boardBottom = screenHeight;
		boardTop = boardBottom - boardHeight;
		if (boardTop < topBarHeight) {
			zoom = (boardBottom - topBarHeight)
					/ (boardBottom - boardTop);
			boardTop = topBarHeight;
		} else {
			zoom = 1;
		}
		zoomedCellWidth = cellWidth * zoom;
		zoomedCellHeight = cellHeight * zoom;
		zoomedBoardWidth = boardWidth * zoom;
		zoomedBoardHeight = boardHeight * zoom;
		boardLeft = centerX - zoomedBoardWidth / 2f;
		boardRight = screenWidth - boardLeft;
		playBottom = boardTop;
		// The play strip sits above the board; when zoom pins the board to the bar, the strip is 5
		// * scale tall and the timer is hidden.
		playTop = Math.min(topBarHeight, playBottom - 5 * scale);
		float playSize = playBottom - playTop;
		showTimer = playSize > 40 * scale;
		if (showTimer) {
			timerText.setPosition(15 * scale, playTop
					+ Math.min(playSize / 2 + 10 * scale, 40 * scale));
		}
		// Positions are board-local and unzoomed, with centres at (c + 0.5) * cellWidth; drawScene
		// adds the offset and the zoom.
		float y = 0.5f * cellHeight;
		for (int r = 0; r < rows; r++) {
			float x = 0.5f * cellWidth;
			int left = r * cols;
			for (int c = 0; c < cols; c++) {
				cells[left + c].setPosition(x, y);
				x += cellWidth;
			}
			y += cellHeight;
		}
	}

	@Override
	public void drawScene(Canvas canvas, float delta) {
		canvas.drawRect(0, 0, screenWidth, screenHeight, backgroundPaint8);
		if (screen == null) {
			canvas.drawRect(0, playTop, progress, playBottom, playPaint);
			canvas.drawRect(progress, playTop, screenWidth, playBottom,
					sidePaint);
			if (showTimer) {
				timerText.draw(canvas);
			}
			canvas.save();
			canvas.translate(boardLeft, boardTop);
			if (zoom != 1) {
				canvas.scale(zoom, zoom);
			}
			for (int i = 0; i < cellCount; i++) {
				PlayerSprite cell = cells[i];
				if (cell.gridX >= minRow && cell.gridX <= maxRow
						&& cell.gridY >= minCol && cell.gridY <= maxCol) {
					cell.render(canvas);
				}
			}
			canvas.restore();
		}
		super.drawScene(canvas, delta);
	}

	@Override
	public void handleSensor(SensorEvent event) {
		// not tracking sensor in this game
	}

	@Override
	public boolean isPanelTouched(float x, float y) {
		if (!super.isPanelTouched(x, y) && screen == null) {
			float realY = y - boardTop;
			for (int i = 0; i < cellCount; i++) {
				cells[i].updateEyes(x, realY);
			}
			if (x >= boardLeft && x < boardRight && y > boardTop
					&& y < boardBottom) {
				// Divides by the zoomed sizes because the board is drawn scaled: at zoom 0.83 with
				// 80-pixel cells, 150 pixels in maps to column 2.
				int c = (int) ((x - boardLeft) / zoomedCellWidth);
				int r = (int) ((y - boardTop) / zoomedCellHeight);
				if (c >= minCol && c <= maxCol && r >= minRow && r <= maxRow) {
					PlayerSprite cell = cells[c + r * cols];
					// A marked cell is a hit; any other cell in the window is a miss.
					if (cell.defending) {
						cell.resetImage();
						app.musicPlayer.play(SoundIds.tap);
						remainingTaps--;
						scoreCounter.add(1);
						scoreLabel.setText(scoreText + ": "
								+ scoreCounter.getValue());
						// Round cleared: award the stage's points, drop a coin at the cell and
						// leave picking the new marks to the next tick.
						if (remainingTaps == 0) {
							addPoints(stage);
							app.musicPlayer.play(SoundIds.levelUp);
							spawnCoin(cell.x, boardTop + cell.y);
							needsShuffle = true;
							chooser.increment();
							int val = chooser.getValue();
							// regress the timer
							timeAccum = 0;
							if (timeStep < maxTimeStep) {
								timeStep += timeIncrement;
							}
							// handle grid expansion
							if (val == 15) {
								// Round 15 opens rows and columns 1 to 4; round 30 opens the whole
								// board and restores the base speed.
								minRow = minCol = 1;
								maxRow = maxCol = 4;
								stage = 2;
							} else if (val == 30) {
								minRow = minCol = 0;
								maxRow = maxCol = 5;
								timeStep = baseTimeStep;
								stage = 3;
							}
							// Marks per round cycle 1, 2, 3 in blocks of five within each grid
							// size, then 4 for rounds 45 to 49 and 5 after that; round 27, for
							// example, needs 3.
							if (val < 5) {
								remainingTaps = 1;
								hiddenCount = remainingTaps;
							} else if (val < 10) {
								remainingTaps = 2;
								hiddenCount = remainingTaps;
							} else if (val < 15) {
								remainingTaps = 3;
								hiddenCount = remainingTaps;
							} else if (val < 20) {
								remainingTaps = 1;
								hiddenCount = remainingTaps;
							} else if (val < 25) {
								remainingTaps = 2;
								hiddenCount = remainingTaps;
							} else if (val < 30) {
								remainingTaps = 3;
								hiddenCount = remainingTaps;
							} else if (val < 35) {
								remainingTaps = 1;
								hiddenCount = remainingTaps;
							} else if (val < 40) {
								remainingTaps = 2;
								hiddenCount = remainingTaps;
							} else if (val < 45) {
								remainingTaps = 3;
								hiddenCount = remainingTaps;
							} else if (val < 50) {
								remainingTaps = 4;
								hiddenCount = remainingTaps;
							} else {
								remainingTaps = 5;
								hiddenCount = remainingTaps;
							}
						}
					} else {
						// A miss advances the bar by half the width below round 15, a third below
						// round 30, and a quarter after that.
						int val = chooser.getValue();
						if (val < 15) {
							timeAccum += screenWidth / 2f;
						} else if (val < 30) {
							timeAccum += screenWidth / 3f;
						} else {
							timeAccum += screenWidth / 4f;
						}
						app.musicPlayer.play(SoundIds.miss);
					}
				}
			}
		}
		return true;
	}

	@Override
	public boolean handleTwoFingerDrag(float downX1, float downY1, float downX2,
			float downY2, float moveX, float moveY) {
		if (!super.handleTwoFingerDrag(downX1, downY1, downX2, downY2, moveX,
				moveY) && screen == null) {
			// A two-finger drag only moves the eyes, toward the second finger's down point.
			float realY = downY2 - boardTop;
			for (int i = 0; i < cellCount; i++) {
				cells[i].updateEyes(downX2, realY);
			}
		}
		return true;
	}

	@Override
	public void tick(double deltaTimeInSeconds) {
		// The touch handler sets this flag, so the reshuffle runs once, in the next tick.
		if (needsShuffle) {
			needsShuffle = false;
			int frameCount = grid.frameCounter.getValue();
			for (int r = minRow; r <= maxRow; r++) {
				int top = r * cols;
				for (int c = minCol; c <= maxCol; c++) {
					PlayerSprite cell = cells[top + c];
					// Random frame in 0 to frameCount − 1 and one of four quarter-turns, each at
					// 25 percent.
					cell.setFrame((int) (Math.random() * frameCount));
					int rotation = 0;
					double val = Math.random();
					if (val < 0.25) {
						rotation = 90;
					} else if (val < 0.5) {
						rotation = 180;
					} else if (val < 0.75) {
						rotation = 270;
					}
					cell.angle = rotation;
				}
			}
			for (int i = 0; i < hiddenCount; i++) {
				PlayerSprite cell;
				do {
					// Offsets run from 0 to max − min: for the 2-to-3 window, Math.random() * 1.5
					// truncates to 0 or 1. The loop retries until it finds an unmarked cell, so
					// hiddenCount must not exceed the number of unmarked cells in the window.
					int r = minRow + (int) (Math.random() * (maxRow - minRow + 0.5));
					int c = minCol + (int) (Math.random() * (maxCol - minCol + 0.5));
					cell = cells[r + c * rows];
				} while (cell.defending);
				cell.showDefense();
			}
		}
		for (int i = 0; i < cellCount; i++) {
			PlayerSprite cell = cells[i];
			if (cell.gridX >= minRow && cell.gridX <= maxRow
					&& cell.gridY >= minCol && cell.gridY <= maxCol) {
				cell.updateBlink(deltaTimeInSeconds);
				cell.advance();
			}
		}
		// The bar moves a fixed step per call, not scaled by deltaTimeInSeconds; progress closes a
		// fifth of its gap each tick, e.g. 0, 20, 36 toward 100.
		timeAccum += timeStep;
		progress += (timeAccum - progress) / 5;
		if (progress > screenWidth) {
			finishGame(false, app.getResources().getString(R.string.game_time_up));
		}
	}

	@Override
	protected int getNumUiCoins() {
		return 4;
	}

	@Override
	protected String getUiCoinBitmap() {
		return "coin/coin_sm.png";
	}

	@Override
	protected void resetGame() {
		super.resetGame();
		// Round 1: centre 2×2 window, one mark, base speed; the speeds scale with the display
		// scale.
		stage = 1;
		scoreLabel.setText(scoreText + ": 0");
		timeAccum = 0;
		progress = 0;
		baseTimeStep = 0.4f * scale;
		maxTimeStep = 0.8f * scale;
		timeStep = baseTimeStep;
		timeIncrement = 0.005f * scale;
		chooser.setValue(1);
		needsShuffle = false;
		minRow = 2;
		maxRow = 3;
		minCol = 2;
		maxCol = 3;
		remainingTaps = 1;
		hiddenCount = 1;
		int frameCount = grid.frameCounter.getValue();
		// Unlike the tick shuffle, this covers every cell, so cells outside the window are already
		// randomised when the grid grows.
		for (int i = 0; i < cellCount; i++) {
			PlayerSprite cell = cells[i];
			cell.setFrame((int) (Math.random() * frameCount));
			double val = Math.random();
			int rotation = val < 0.25 ? 90 : val < 0.5 ? 180 : val < 0.75 ? 270
					: 0;
			cell.setRotation(rotation);
			cell.reset();
		}
		for (int i = 0; i < hiddenCount; i++) {
			PlayerSprite cell;
			do {
				int r = minRow + (int) (Math.random() * (maxRow - minRow + 0.5));
				int c = minCol + (int) (Math.random() * (maxCol - minCol + 0.5));
				cell = cells[r * cols + c];
			} while (cell.defending);
			cell.showDefense();
		}
	}
}
