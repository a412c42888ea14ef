/*
 * Runs a match-three game on a 7×7 grid of food kinds, stored row-major. `findLines` scans rows,
 * then columns, and records each run of three or more in `marked`. `collapse` reads `marked` to
 * drop foods and refill, so it must run right after `findLines`. `trySwap` swaps, keeps the swap
 * only if a line forms, then repeats collapse and scan until the board is quiet, scoring every
 * line. `deal` and `hasMove` keep the board free of ready lines and never stuck. Tap-then-tap and
 * press-then-slide both end in `trySwap`.
 */
package br.com.garbetia.baixarpouinfinito.game.foodswap;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.hardware.SensorEvent;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.game.GameView;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

/**
 * A board of foods. Two neighbours are swapped by sliding a finger from one to the other, or by
 * tapping one and then the other; a swap only stays when it lines up three or more of a kind in a
 * row or column. Lined-up foods are eaten, the ones above drop, new ones fall in, and new lines
 * are eaten too. Each line scores a point and adds time; a chain of two or more lines, or a line
 * of four, gives a coin. The game ends when the time bar runs out.
 */
public class FoodSwapView extends GameView {
	/**
	 * `KINDS` must not exceed the length of `FOOD_COLORS`, because `drawFood` indexes the colours
	 * by kind.
	 */
	private static final int SIZE = 7, CELLS = SIZE * SIZE, KINDS = 6;
	private static final int[] FOOD_COLORS = { 0xffe0382c, 0xfff2d040, 0xff8a3cb8, 0xff4cb848, 0xffa86a34, 0xfff07ab4 };

	/**
	 * `board` holds one kind per cell at index row·SIZE+col; `findLines` never counts negative
	 * values as a match.
	 */
	private int[] board = new int[CELLS];
	/**
	 * Every `findLines` call overwrites `marked`, and `collapse` and `rerollMarked` read whatever
	 * the last scan left there.
	 */
	private boolean[] marked = new boolean[CELLS];
	/**
	 * `selected` holds the tapped cell and `dragFrom` the pressed cell for slides; -1 means none.
	 */
	private int selected = -1, dragFrom = -1;
	/**
	 * `timeMax` caps the bar and is also the starting time.
	 */
	private float timeLeft, timeMax = 60;
	private double lastTime;

	private float cellSize, boardLeft, boardTop;
	private Paint backgroundPaint, cellPaint, foodPaint, detailPaint, selectPaint, fillPaint, emptyPaint;
	private Path path = new Path();
	private RectF rect = new RectF();
	private TextLabel timeLabel;

	public FoodSwapView(App app, GameState config, br.com.garbetia.baixarpouinfinito.game2.GameState context) {
		super(app, config, context);
		backgroundPaint = fill(0xff3a2a22);
		cellPaint = fill(0xff54403a);
		foodPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		detailPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		selectPaint = fill(0xffffffff);
		selectPaint.setStyle(Paint.Style.STROKE);
		selectPaint.setStrokeWidth(3 * scale);
		fillPaint = fill(0xffff5a2a);
		emptyPaint = fill(0xff444444);
		timeLabel = new TextLabel(App.getStringById(R.string.time), 30, 0xffffffff, 6, 0xff000000, app.typeface);
	}

	@Override
	protected void relayout() {
		super.relayout();
		layoutTimeBar(75 * scale, 40 * scale, timeLabel);
		// Cells are as large as fits both the width and the height left below the time bar.
		cellSize = Math.min(screenWidth / SIZE, (screenHeight - barBottom - 10 * scale) / SIZE);
		boardLeft = centerX - cellSize * SIZE / 2;
		boardTop = barBottom + 10 * scale;
	}

	/** Marks every run of three or more and returns {lines, longest run}. */
	private int[] findLines() {
		int lines = 0, longest = 0;
		for (int i = 0; i < CELLS; i++)
			marked[i] = false;
		// Pass 0 walks rows, with `a` as the row and `b` as the column; pass 1 walks columns with
		// the roles swapped.
		for (int dir = 0; dir < 2; dir++) {
			for (int a = 0; a < SIZE; a++) {
				int run = 1;
				// `b` runs one step past the edge with `here` set to -1, so a run that reaches the
				// last cell is still closed and counted.
				for (int b = 1; b <= SIZE; b++) {
					int here = b < SIZE ? (dir == 0 ? a * SIZE + b : b * SIZE + a) : -1;
					int prev = dir == 0 ? a * SIZE + b - 1 : (b - 1) * SIZE + a;
					if (here >= 0 && board[here] == board[prev] && board[here] >= 0) {
						run++;
						continue;
					}
					// Runs are counted per row and per column, so a cell in both a row run and a
					// column run adds two lines.
					if (run >= 3) {
						lines++;
						longest = Math.max(longest, run);
						for (int k = 0; k < run; k++)
							marked[dir == 0 ? prev - k : prev - k * SIZE] = true;
					}
					run = 1;
				}
			}
		}
		return new int[] { lines, longest };
	}

	/** Drops the foods into the eaten places and fills the top with new ones. */
	private void collapse() {
		for (int c = 0; c < SIZE; c++) {
			// `write` is the next free row from the bottom. Kept foods are copied down in their
			// order, and the rows above get random kinds, which may form new lines.
			int write = SIZE - 1;
			for (int r = SIZE - 1; r >= 0; r--) {
				if (!marked[r * SIZE + c])
					board[write-- * SIZE + c] = board[r * SIZE + c];
			}
			for (; write >= 0; write--)
				board[write * SIZE + c] = (int) (Math.random() * KINDS);
		}
	}

	private void swap(int a, int b) {
		int t = board[a];
		board[a] = board[b];
		board[b] = t;
	}

	private boolean hasMove() {
		for (int i = 0; i < CELLS; i++) {
			// Only the right and lower neighbours are tried, which covers every adjacent pair; the
			// column test stops a row's last cell from pairing with the next row.
			int[] others = { i % SIZE < SIZE - 1 ? i + 1 : -1, i + SIZE < CELLS ? i + SIZE : -1 };
			for (int j : others) {
				if (j < 0)
					continue;
				// Swaps, tests and swaps back, so the board is restored, though `marked` keeps the
				// test's result.
				swap(i, j);
				boolean lines = findLines()[0] > 0;
				swap(i, j);
				if (lines)
					return true;
			}
		}
		return false;
	}

	/** Deals a board with no ready lines but at least one move. */
	private void deal() {
		// Ready lines are re-rolled until none remain. If no move exists after that, the whole
		// board is dealt again.
		do {
			for (int i = 0; i < CELLS; i++)
				board[i] = (int) (Math.random() * KINDS);
			while (findLines()[0] > 0)
				rerollMarked();
		} while (!hasMove());
	}

	private void rerollMarked() {
		for (int i = 0; i < CELLS; i++) {
			if (marked[i])
				board[i] = (int) (Math.random() * KINDS);
		}
	}

	private void trySwap(int a, int b) {
		// The selection is cleared first, so a rejected swap also deselects.
		selected = dragFrom = -1;
		swap(a, b);
		int[] found = findLines();
		if (found[0] == 0) {
			swap(a, b);
			app.musicPlayer.play(SoundIds.miss);
			return;
		}
		int chain = 0;
		boolean bonus = false;
		// `chain` totals the lines across all cascades, and `bonus` records any run of four or
		// more.
		while (found[0] > 0) {
			chain += found[0];
			bonus |= found[1] >= 4;
			collapse();
			found = findLines();
		}
		scoreCounter.add(chain);
		scoreLabel.setText(scoreText + ": " + scoreCounter.getValue());
		// Each line adds two seconds, capped at `timeMax`.
		timeLeft = Math.min(timeMax, timeLeft + 2 * chain);
		// The sound's second argument rises by 0.1 for each extra line, up to 1.5.
		app.musicPlayer.play(SoundIds.MATCH, Math.min(1.5f, 1 + 0.1f * (chain - 1)));
		if (chain >= 2 || bonus) {
			addPoints(1);
			// The coin appears at the centre of cell `b`, the cell the food was moved into.
			spawnCoin(boardLeft + (b % SIZE + 0.5f) * cellSize, boardTop + (b / SIZE + 0.5f) * cellSize);
		}
		// A board with no possible swap is replaced, and the score is kept.
		if (!hasMove())
			deal();
	}

	private int cellAt(float x, float y) {
		if (x < boardLeft || y < boardTop || x >= boardLeft + SIZE * cellSize || y >= boardTop + SIZE * cellSize)
			return -1;
		return (int) ((y - boardTop) / cellSize) * SIZE + (int) ((x - boardLeft) / cellSize);
	}

	private boolean areNeighbours(int a, int b) {
		// The same-row test keeps a row's last cell and the next row's first cell, such as 6 and
		// 7, from counting as neighbours.
		return (a / SIZE == b / SIZE && Math.abs(a - b) == 1) || Math.abs(a - b) == SIZE;
	}

	@Override
	protected boolean isPanelTouched(float x, float y) {
		if (super.isPanelTouched(x, y) || screen != null)
			return false;
		int cell = cellAt(x, y);
		if (cell < 0)
			return true;
		// A tap on a neighbour of the selection swaps. Any other tap makes that cell both the
		// selection and the drag origin.
		if (selected >= 0 && areNeighbours(selected, cell)) {
			trySwap(selected, cell);
		} else {
			app.musicPlayer.play(SoundIds.TAP);
			selected = dragFrom = cell;
		}
		return true;
	}

	@Override
	protected void onDragMove(float x, float y) {
		if (screen != null || dragFrom < 0)
			return;
		// Sliding half a cell away from the pressed food swaps it with that neighbour.
		float dx = x - (boardLeft + (dragFrom % SIZE + 0.5f) * cellSize);
		// `dx` and `dy` are measured from the centre of the pressed cell.
		float dy = y - (boardTop + (dragFrom / SIZE + 0.5f) * cellSize);
		// Until the finger is half a cell away on either axis, nothing happens.
		if (Math.max(Math.abs(dx), Math.abs(dy)) < cellSize / 2)
			return;
		// The larger axis picks the direction; for example, `dx` 30 and `dy` -10 means the
		// right-hand neighbour.
		int other = Math.abs(dx) > Math.abs(dy) ? dragFrom + (dx > 0 ? 1 : -1) : dragFrom + (dy > 0 ? SIZE : -SIZE);
		// A move off the board, or across a row edge, ends the drag without swapping.
		if (other >= 0 && other < CELLS && areNeighbours(dragFrom, other))
			trySwap(dragFrom, other);
		else
			dragFrom = -1;
	}

	@Override
	protected boolean cancelDrag(float x, float y) {
		dragFrom = -1;
		return super.cancelDrag(x, y);
	}

	@Override
	protected void tick(double time) {
		// dt is capped at 0.1 s. The drain rate grows with the game clock; at 120 s the bar
		// empties twice as fast as at the start.
		float dt = (float) Math.max(0, Math.min(0.1, time - lastTime));
		lastTime = time;
		// The bar drains faster the longer the game goes on.
		timeLeft -= dt * (1 + (float) time / 120);
		if (timeLeft <= 0)
			finishGame(false, app.getResources().getString(R.string.game_time_up));
	}

	/** Each kind of food is its own simple shape. */
	private void drawFood(Canvas canvas, int kind, float cx, float cy, float r) {
		// `r` is 40% of the cell size, and every shape is drawn within about that radius of the
		// centre.
		foodPaint.setColor(FOOD_COLORS[kind]);
		switch (kind) {
		case 0: // apple with a leaf
			canvas.drawCircle(cx, cy + r * 0.1f, r * 0.8f, foodPaint);
			detailPaint.setColor(0xff3c9a3c);
			canvas.drawCircle(cx + r * 0.25f, cy - r * 0.75f, r * 0.22f, detailPaint);
			break;
		case 1: // wedge of cheese
			path.reset();
			path.moveTo(cx - r * 0.85f, cy + r * 0.6f);
			path.lineTo(cx + r * 0.85f, cy + r * 0.6f);
			path.lineTo(cx + r * 0.85f, cy - r * 0.6f);
			path.close();
			canvas.drawPath(path, foodPaint);
			break;
		case 2: // bunch of grapes
			for (int k = 0; k < 6; k++) {
				// The grapes form three rows of 3, 2 and 1, and `off` shifts each row so the bunch
				// narrows to a point.
				int row = k < 3 ? 0 : k < 5 ? 1 : 2, col = k < 3 ? k : k < 5 ? k - 3 : 0;
				float off = row == 0 ? -1 : row == 1 ? -0.5f : 0;
				canvas.drawCircle(cx + (col + off) * r * 0.55f, cy + (row - 0.8f) * r * 0.5f, r * 0.3f, foodPaint);
			}
			break;
		case 3: // leaf of lettuce
			rect.set(cx - r * 0.75f, cy - r * 0.75f, cx + r * 0.75f, cy + r * 0.75f);
			canvas.drawRoundRect(rect, r * 0.4f, r * 0.4f, foodPaint);
			break;
		case 4: // cookie with crumbs
			canvas.drawCircle(cx, cy, r * 0.8f, foodPaint);
			detailPaint.setColor(0xff4a2a14);
			canvas.drawCircle(cx - r * 0.3f, cy - r * 0.2f, r * 0.12f, detailPaint);
			canvas.drawCircle(cx + r * 0.3f, cy + r * 0.1f, r * 0.12f, detailPaint);
			canvas.drawCircle(cx - r * 0.05f, cy + r * 0.4f, r * 0.12f, detailPaint);
			break;
		default: // wrapped candy
			path.reset();
			path.moveTo(cx, cy - r * 0.85f);
			path.lineTo(cx + r * 0.7f, cy);
			path.lineTo(cx, cy + r * 0.85f);
			path.lineTo(cx - r * 0.7f, cy);
			path.close();
			canvas.drawPath(path, foodPaint);
			break;
		}
	}

	@Override
	public void drawScene(Canvas canvas, float t) {
		canvas.drawRect(0, 0, screenWidth, screenHeight, backgroundPaint);
		if (screen == null) {
			// The bar shows `timeLeft` as a fraction of `timeMax`.
			drawTimeBar(canvas, timeLeft / timeMax, fillPaint, emptyPaint, timeLabel);
			float pad = 2 * scale;
			for (int i = 0; i < CELLS; i++) {
				float left = boardLeft + (i % SIZE) * cellSize, top = boardTop + (i / SIZE) * cellSize;
				canvas.drawRect(left + pad, top + pad, left + cellSize - pad, top + cellSize - pad, cellPaint);
				drawFood(canvas, board[i], left + cellSize / 2, top + cellSize / 2, cellSize * 0.4f);
				// The selected cell gets a white outline over its food.
				if (i == selected) {
					rect.set(left + pad, top + pad, left + cellSize - pad, top + cellSize - pad);
					canvas.drawRect(rect, selectPaint);
				}
			}
		}
		super.drawScene(canvas, t);
	}

	@Override
	public void handleSensor(SensorEvent event) {
	}

	@Override
	protected int getNumUiCoins() {
		return 4;
	}

	@Override
	protected String getUiCoinBitmap() {
		return "coin/coin_tiny.png";
	}

	@Override
	protected void resetGame() {
		super.resetGame();
		scoreLabel.setText(scoreText + ": 0");
		lastTime = 0;
		// Each game starts with a full bar before `deal` builds the first board.
		timeLeft = timeMax;
		selected = dragFrom = -1;
		deal();
	}
}
