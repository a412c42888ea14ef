package br.com.garbetia.baixarpouinfinito.game.starpopper;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.SensorEvent;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.game.CoinAnimation;
import br.com.garbetia.baixarpouinfinito.game.GameView;
import br.com.garbetia.baixarpouinfinito.game.PlayerSprite;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

/**
 * Coloured stars hang in a staggered field that sinks one row at a time. The player aims a column
 * with a finger and lets go to shoot the current star straight up; it sticks where it meets the
 * field. Three or more touching stars of one colour pop (10 points each), and stars left hanging
 * from nothing fall off (20 points each). Stars carrying a coin give it when popped. The game ends
 * when the field reaches the bottom row.
 *
 * Cells are stored row by row (index = row * columnCount + column). A row only uses every second
 * column, starting at getFirstColumn(row), so neighbouring rows interlock.
 */
public class StarPopperView extends GameView {
	private static final int COLORS = 5;
	private static final int FILLED = 1, EMPTY = 0;

	int rowCount = 10, columnCount = 11;
	PlayerSprite[] sprites;
	PlayerSprite currentStar, nextStar;
	CoinAnimation coinAnimation;
	Paint overlayPaint;

	// Flips each time the field sinks, so every row keeps its own columns
	private int rowShift;
	private float cellSize = 64 * scale, rowHeight = cellSize * 0.87f;
	private float boardLeft, boardTop, limitY, shooterX, shooterY;
	private boolean aiming, flying;
	private float aimX, shotX, shotY;
	private int targetRow, targetColumn;
	private double nextDrop;
	private int[] stack;
	private Paint backgroundPaint, limitPaint;

	public StarPopperView(App app, GameState config, br.com.garbetia.baixarpouinfinito.game2.GameState context) {
		super(app, config, context);
		coinAnimation = new CoinAnimation(app, config, COLORS, cellSize, false, false, true, false, new StarPopperTicker(this));
		coinAnimation.coinSprite.setScale(0.5f, 0.5f);
		coinAnimation.coinSprite.y -= 7 * scale;
		sprites = new PlayerSprite[rowCount * columnCount];
		for (int i = 0; i < sprites.length; i++)
			sprites[i] = new PlayerSprite(coinAnimation, i / columnCount, i % columnCount);
		currentStar = new PlayerSprite(coinAnimation, 0, 0);
		nextStar = new PlayerSprite(coinAnimation, 0, 0);
		stack = new int[sprites.length];
		overlayPaint = new Paint();
		backgroundPaint = new Paint();
		backgroundPaint.setColor(0xff1c1f3a);
		limitPaint = new Paint();
		limitPaint.setColor(0xffd04040);
		limitPaint.setStrokeWidth(3 * scale);
	}

	int getFirstColumn(int row) {
		return (row + rowShift) % 2;
	}

	private boolean isCell(int row, int column) {
		return row >= 0 && row < rowCount && column >= 0 && column < columnCount
				&& (column - getFirstColumn(row)) % 2 == 0;
	}

	private boolean isFilled(int row, int column) {
		return isCell(row, column) && sprites[row * columnCount + column].state == FILLED;
	}

	private float cellX(int column) {
		return boardLeft + (column + 1) * cellSize / 2;
	}

	private float cellY(int row) {
		return boardTop + cellSize / 2 + row * rowHeight;
	}

	@Override
	protected void relayout() {
		super.relayout();
		boardLeft = centerX - (columnCount + 1) * cellSize / 4;
		boardTop = 80 * scale;
		limitY = cellY(rowCount - 1) + cellSize / 2;
		shooterX = centerX;
		shooterY = Math.max(limitY + cellSize, screenHeight - 60 * scale);
	}

	private void fillRow(int row) {
		for (int c = 0; c < columnCount; c++) {
			PlayerSprite s = sprites[row * columnCount + c];
			s.state = isCell(row, c) ? FILLED : EMPTY;
			s.setFrame((int) (Math.random() * COLORS));
			s.setShadowVisible(s.state == FILLED && Math.random() < 0.08);
		}
	}

	/** The field sinks one row and a new row appears at the top. */
	private void sink() {
		for (int r = rowCount - 1; r > 0; r--) {
			for (int c = 0; c < columnCount; c++) {
				PlayerSprite s = sprites[r * columnCount + c], above = sprites[(r - 1) * columnCount + c];
				s.copyFrom(above);
				s.state = above.state;
			}
		}
		rowShift ^= 1;
		fillRow(0);
	}

	/** A colour still in the field, so every shot can be of use. */
	private int pickColor() {
		int start = (int) (Math.random() * sprites.length);
		for (int i = 0; i < sprites.length; i++) {
			PlayerSprite s = sprites[(start + i) % sprites.length];
			if (s.state == FILLED)
				return s.frame;
		}
		return (int) (Math.random() * COLORS);
	}

	private void loadNext() {
		currentStar.setFrame(nextStar.frame);
		nextStar.setFrame(pickColor());
		overlayPaint.setColor(0x68000000 + coinAnimation.frameIds[currentStar.frame]);
	}

	/** Marks (with moving) the stars reachable from one cell, over same-coloured stars when color >= 0. */
	private int collect(int row, int column, int color) {
		int count = 0, top = 0;
		stack[top++] = row * columnCount + column;
		sprites[stack[0]].moving = true;
		while (top > 0) {
			int i = stack[--top], r = i / columnCount, c = i % columnCount;
			count++;
			int[] near = { r, c - 2, r, c + 2, r - 1, c - 1, r - 1, c + 1, r + 1, c - 1, r + 1, c + 1 };
			for (int k = 0; k < near.length; k += 2) {
				if (isFilled(near[k], near[k + 1])) {
					PlayerSprite s = sprites[near[k] * columnCount + near[k + 1]];
					if (!s.moving && (color < 0 || s.frame == color)) {
						s.moving = true;
						stack[top++] = near[k] * columnCount + near[k + 1];
					}
				}
			}
		}
		return count;
	}

	private void clearMarks() {
		for (PlayerSprite s : sprites)
			s.moving = false;
	}

	/** Removes every marked star (or every unmarked one) and returns how many went. */
	private int remove(boolean marked) {
		int n = 0;
		for (int i = 0; i < sprites.length; i++) {
			PlayerSprite s = sprites[i];
			if (s.state == FILLED && s.moving == marked) {
				s.state = EMPTY;
				n++;
				if (s.shadowVisible) {
					s.setShadowVisible(false);
					addPoints(1);
					spawnCoin(cellX(i % columnCount), cellY(i / columnCount));
				}
			}
		}
		return n;
	}

	private void placeShot() {
		flying = false;
		PlayerSprite s = sprites[targetRow * columnCount + targetColumn];
		s.setFrame(currentStar.frame);
		s.setShadowVisible(false);
		s.state = FILLED;
		clearMarks();
		if (collect(targetRow, targetColumn, s.frame) >= 3) {
			int points = 10 * remove(true);
			// Whatever no longer hangs from the top row falls.
			clearMarks();
			for (int c = 0; c < columnCount; c++) {
				if (isFilled(0, c) && !sprites[c].moving)
					collect(0, c, -1);
			}
			points += 20 * remove(false);
			scoreCounter.add(points);
			scoreLabel.setText(scoreText + ": " + scoreCounter.getValue());
			app.musicPlayer.play(SoundIds.MATCH);
		} else {
			app.musicPlayer.play(SoundIds.TAP);
		}
		clearMarks();
		loadNext();
	}

	/** Shoots up the column nearest x; the star stops below the first star in its way. */
	private void shoot(float x) {
		int c = Math.round((x - boardLeft) / (cellSize / 2) - 1);
		c = Math.max(0, Math.min(columnCount - 1, c));
		boolean left = x < cellX(c);
		targetRow = -1;
		for (int r = rowCount - 1; r >= 0; r--) {
			if (isCell(r, c)) {
				if (isFilled(r, c))
					break;
				targetRow = r;
				targetColumn = c;
			} else {
				if (isFilled(r, c - 1) || isFilled(r, c + 1))
					break;
				targetRow = r;
				targetColumn = (c > 0 && (left || c + 1 >= columnCount)) ? c - 1 : c + 1;
			}
		}
		if (targetRow >= 0) {
			flying = true;
			shotX = shooterX;
			shotY = shooterY;
		}
	}

	@Override
	protected void tick(double time) {
		if (flying) {
			float tx = cellX(targetColumn), ty = cellY(targetRow);
			float dx = tx - shotX, dy = ty - shotY, d = (float) Math.hypot(dx, dy), step = 30 * scale;
			if (d <= step) {
				placeShot();
			} else {
				shotX += dx / d * step;
				shotY += dy / d * step;
			}
		}
		if (time > nextDrop && !flying) {
			sink();
			nextDrop = time + Math.max(5, 12 - scoreCounter.getValue() / 150.0);
		}
		boolean empty = true;
		for (int c = 0; c < columnCount; c++) {
			if (isFilled(rowCount - 1, c)) {
				finishGame(false, app.getResources().getString(R.string.game_over));
				return;
			}
		}
		for (PlayerSprite s : sprites) {
			if (s.state == FILLED) {
				empty = false;
				s.updateBlink(time);
			}
		}
		if (empty && !flying) {
			app.musicPlayer.play(SoundIds.BONUS);
			addPoints(3);
			spawnCoin(centerX, centerY);
			sink();
			sink();
			sink();
		}
	}

	@Override
	protected boolean isPanelTouched(float x, float y) {
		if (super.isPanelTouched(x, y) || screen != null || pauseButton.hitTest(x, y, true))
			return false;
		aiming = true;
		aimX = x;
		return true;
	}

	@Override
	protected void onDragMove(float x, float y) {
		if (aiming)
			aimX = x;
	}

	@Override
	protected boolean cancelDrag(float x, float y) {
		if (aiming && screen == null && !flying)
			shoot(aimX);
		aiming = false;
		return super.cancelDrag(x, y);
	}

	/** PlayerSprite draws around the canvas origin, so each star is drawn with the canvas moved to it. */
	private void drawStar(Canvas canvas, PlayerSprite s, float x, float y, float zoom) {
		canvas.save();
		canvas.translate(x, y);
		canvas.scale(zoom, zoom);
		canvas.translate(-s.halfWidth, -s.halfHeight);
		s.draw(canvas);
		canvas.restore();
	}

	@Override
	public void drawScene(Canvas canvas, float t) {
		canvas.drawRect(0, 0, screenWidth, screenHeight, backgroundPaint);
		if (screen == null) {
			if (aiming && !flying) {
				int c = Math.max(0, Math.min(columnCount - 1, Math.round((aimX - boardLeft) / (cellSize / 2) - 1)));
				canvas.drawRect(cellX(c) - cellSize / 4, boardTop, cellX(c) + cellSize / 4, shooterY, overlayPaint);
			}
			canvas.drawLine(0, limitY, screenWidth, limitY, limitPaint);
			for (int i = 0; i < sprites.length; i++) {
				if (sprites[i].state == FILLED)
					drawStar(canvas, sprites[i], cellX(i % columnCount), cellY(i / columnCount), 1);
			}
			if (flying)
				drawStar(canvas, currentStar, shotX, shotY, 1);
			else
				drawStar(canvas, currentStar, shooterX, shooterY, 1);
			drawStar(canvas, nextStar, shooterX - 2 * cellSize, shooterY + cellSize * 0.2f, 0.6f);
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
		rowShift = 0;
		for (int r = 0; r < rowCount; r++) {
			if (r < 5)
				fillRow(r);
			else
				for (int c = 0; c < columnCount; c++) {
					sprites[r * columnCount + c].state = EMPTY;
					sprites[r * columnCount + c].setShadowVisible(false);
				}
		}
		clearMarks();
		nextStar.setFrame(pickColor());
		loadNext();
		aiming = flying = false;
		nextDrop = 12;
	}
}
