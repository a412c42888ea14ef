package br.com.garbetia.baixarpouinfinito.game.board;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.game.session.Score;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;
import br.com.garbetia.baixarpouinfinito.graphics.callback.ToggleListener;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

/**
 * Turn-based board game against another user, played over a server session (Score). The board
 * has rows x columns cells, and whoever first gets winLength pieces in a row (across, down or
 * diagonally) wins. By default a move takes the tapped cell, as in tic-tac-toe; subclasses change
 * that in onMove.
 *
 * The board is kept in score.state as one digit per cell, row by row: 0 empty, 1 or 2 the owner.
 * Each move is sent to the server at once, and the opponent's moves are fetched with the refresh
 * button.
 */
public class BaseMultiplayerGame extends Dialog2 {

	/**
	 * Told whether a move was made (true) or refused (false).
	 */
	public interface MoveListener {
		void onResult(boolean moved);
	}

	/**
	 * One of the two players. playerIndex (1 or 2) is the owner value of the player's cells.
	 */
	public static class Player {
		public final int playerIndex;
		public final String name;
		public final boolean local;

		Player(int playerIndex, String name, boolean local) {
			this.playerIndex = playerIndex;
			this.name = name;
			this.local = local;
		}
	}

	protected final String title;
	protected final int rows, columns, winLength;
	// Coins a win is worth
	protected final int reward;
	protected final Score score;

	// Cells, row by row: row r, column c is at r * columns + c
	protected final GameMove[] cells;
	// Board area on the screen
	protected final RectF board = new RectF();
	// Piece images by playerIndex; index 0 is unused
	protected final Bitmap[] playerPieces = new Bitmap[3];
	// Players by playerIndex; index 0 is unused
	protected final Player[] players = new Player[3];
	// Player to move
	protected Player turn;

	protected boolean gameOver;
	// The last move won the game
	protected boolean won;
	// The last move was made (not refused)
	protected boolean moveMade;
	protected MoveListener moveListener;

	private final Player localPlayer, remotePlayer;
	// Cells of the winning row, or null
	private GameMove[] winningLine;
	// A move is being sent to the server
	private boolean saving;
	private long lastRefreshTime;
	private int pieceSize;

	private TextLabel titleLabel, statusLabel;
	private Sprite backButton, refreshButton;
	private Paint gridPaint, linePaint;
	private final Paint[] ownerPaints = new Paint[3];

	public BaseMultiplayerGame(App app, GameState screen, AppView view, Dialog2 parent, String title,
			int rows, int columns, int winLength, int reward, Score score) {
		super(app, screen, view, parent, true);
		this.title = title;
		this.rows = rows;
		this.columns = columns;
		this.winLength = winLength;
		this.reward = reward;
		this.score = score;

		cells = new GameMove[rows * columns];
		for (int r = 0; r < rows; r++) {
			for (int c = 0; c < columns; c++) {
				cells[r * columns + c] = new GameMove(r, c, rows, columns);
			}
		}

		// Seat 0 (the user who started the session) plays with 1, the other seat with 2.
		int seat = score.playerIndex == 1 ? 2 : 1;
		localPlayer = new Player(seat, app.nickname, true);
		remotePlayer = new Player(3 - seat, score.opponent.name, false);
		players[localPlayer.playerIndex] = localPlayer;
		players[remotePlayer.playerIndex] = remotePlayer;

		titleLabel = new TextLabel(title, 40, Color.WHITE, 8, Color.BLACK, app.typeface, 300 * scale);
		titleLabel.setAlign(Paint.Align.CENTER);
		statusLabel = new TextLabel("", 30, Color.WHITE, 6, Color.BLACK, app.typeface, 420 * scale);
		statusLabel.setAlign(Paint.Align.CENTER);
		backButton = new Sprite(Utils.loadImage(parent != null ? "dialog/back.png" : "dialog/close.png"));
		refreshButton = new Sprite(Utils.loadImage("icons/refresh.png"));

		gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		gridPaint.setColor(Color.BLACK);
		gridPaint.setStyle(Paint.Style.STROKE);
		gridPaint.setStrokeWidth(3 * scale);
		linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		linePaint.setColor(0xc0ffc000);
		linePaint.setStrokeWidth(10 * scale);
		linePaint.setStrokeCap(Paint.Cap.ROUND);
		ownerPaints[1] = new Paint(Paint.ANTI_ALIAS_FLAG);
		ownerPaints[1].setColor(0xffe53935);
		ownerPaints[2] = new Paint(Paint.ANTI_ALIAS_FLAG);
		ownerPaints[2].setColor(0xff1e88e5);

		moveListener = new MoveListener() {
			@Override
			public void onResult(boolean moved) {
				if (moved) {
					sendMove();
				} else {
					app.musicPlayer.play(SoundIds.REFUSE);
				}
			}
		};

		loadState();
	}

	/**
	 * Plays a move for the player in turn. The default takes the given cell if it is empty.
	 */
	public void onMove(GameMove move) {
		// Moves after game over are ignored, and the listener is not called.
		if (!gameOver) {
			beginMove();
			if (move.owner == 0) {
				move.reset();
				move.claim(turn.playerIndex, playerPieces[turn.playerIndex], board);
				won = checkWin();
				if (won) {
					app.musicPlayer.play(SoundIds.win);
				}
				moveMade = true;
				moveListener.onResult(true);
			} else {
				moveMade = false;
				moveListener.onResult(false);
			}
		}
	}

	/**
	 * Starts a move: the results of the previous move are cleared.
	 */
	protected void beginMove() {
		moveMade = false;
		won = false;
		winningLine = null;
	}

	/**
	 * True if the player in turn has winLength pieces in a row; the row is then highlighted.
	 */
	protected boolean checkWin() {
		winningLine = findLine(turn.playerIndex);
		return winningLine != null;
	}

	/**
	 * The first winLength cells in a row owned by owner, or null.
	 */
	private GameMove[] findLine(int owner) {
		// Directions: across, down, down-right, down-left
		int[][] steps = { { 0, 1 }, { 1, 0 }, { 1, 1 }, { 1, -1 } };
		for (int r = 0; r < rows; r++) {
			for (int c = 0; c < columns; c++) {
				for (int[] step : steps) {
					int endR = r + step[0] * (winLength - 1), endC = c + step[1] * (winLength - 1);
					if (endR < 0 || endR >= rows || endC < 0 || endC >= columns) {
						continue;
					}
					GameMove[] line = new GameMove[winLength];
					for (int i = 0; i < winLength; i++) {
						line[i] = cells[(r + step[0] * i) * columns + c + step[1] * i];
						if (line[i].owner != owner) {
							line = null;
							break;
						}
					}
					if (line != null) {
						return line;
					}
				}
			}
		}
		return null;
	}

	private boolean isFull() {
		for (GameMove cell : cells) {
			if (cell.owner == 0) {
				return false;
			}
		}
		return true;
	}

	/**
	 * The board as one digit per cell, e.g. "120000000" for a 3 x 3 board with two pieces.
	 */
	private String encodeState() {
		StringBuilder sb = new StringBuilder(cells.length);
		for (GameMove cell : cells) {
			sb.append(cell.owner);
		}
		return sb.toString();
	}

	/**
	 * Rebuilds the board and the turn from the session. A state of the wrong length (e.g. empty,
	 * before the first move) gives an empty board.
	 */
	private void loadState() {
		String state = score.state;
		boolean valid = state != null && state.length() == cells.length;
		for (int i = 0; i < cells.length; i++) {
			int owner = valid ? state.charAt(i) - '0' : 0;
			if (owner == 1 || owner == 2) {
				cells[i].set(owner, playerPieces[owner]);
			} else {
				cells[i].reset();
			}
			cells[i].place(board);
		}
		winningLine = findLine(1);
		if (winningLine == null) {
			winningLine = findLine(2);
		}
		won = false;
		gameOver = score.isOver() || winningLine != null || isFull();
		turn = score.playerTurn ? localPlayer : remotePlayer;
		updateStatus();
	}

	/**
	 * Writes the move into the session and sends it. On success the turn passes to the opponent
	 * and a win pays the reward; on failure the board goes back to the last saved state and is
	 * fetched again.
	 */
	private void sendMove() {
		app.musicPlayer.play(SoundIds.TAP);
		gameOver = won || isFull();

		final int oldTurns = score.turns, oldLastTurn = score.lastTurn;
		final int oldWinBonus = score.winBonus, oldWinCoins = score.winCoins;
		final String oldState = score.state;
		score.turns++;
		score.lastTurn = (int) (System.currentTimeMillis() / 1000);
		score.state = encodeState();
		score.playerTurn = false;
		score.opponentTurn = !gameOver;
		score.winBonus = reward;
		score.winCoins = won ? reward : 0;

		final boolean wonGame = won;
		saving = true;
		updateStatus();
		app.session.useItem(score, new Action() {
			@Override
			public void run() {
				saving = false;
				turn = remotePlayer;
				if (wonGame) {
					screen.addCoins(reward, view);
					app.throttledSync();
				}
				updateStatus();
			}
		}, new ToggleListener() {
			@Override
			public void onToggle(boolean notYourTurn) {
				saving = false;
				score.turns = oldTurns;
				score.lastTurn = oldLastTurn;
				score.winBonus = oldWinBonus;
				score.winCoins = oldWinCoins;
				score.state = oldState;
				score.playerTurn = true;
				score.opponentTurn = false;
				loadState();
				// The server holds a newer board, e.g. the opponent moved in the meantime.
				refresh();
			}
		});
	}

	/**
	 * Fetches the session again, e.g. to see the opponent's move. Repeated taps within 3 seconds
	 * are ignored.
	 */
	private void refresh() {
		long now = SystemClock.elapsedRealtime();
		if (now - lastRefreshTime > 3000) {
			lastRefreshTime = now;
			app.session.consumeItem(score, new Action() {
				@Override
				public void run() {
					saving = false;
					loadState();
				}
			});
		}
	}

	private void updateStatus() {
		String text;
		if (saving) {
			text = App.getStringById(R.string.saving);
		} else if (gameOver) {
			boolean localWon = winningLine != null && winningLine[0].owner == localPlayer.playerIndex;
			text = App.getStringById(localWon ? R.string.game_you_win : R.string.game_over);
		} else if (turn == localPlayer) {
			text = App.getStringByName("your_turn");
		} else {
			text = App.getStringByName("opponent_turn").replace("#", remotePlayer.name);
		}
		statusLabel.setText(text);
	}

	/**
	 * Renders both players' avatars as pieces for the current cell size. A missing avatar leaves
	 * plain discs.
	 */
	private void renderPieces(int size) {
		pieceSize = size;
		try {
			playerPieces[localPlayer.playerIndex] = Utils.renderGameStateScaled(screen, size, size);
		} catch (Exception e) {
			playerPieces[localPlayer.playerIndex] = null;
		}
		playerPieces[remotePlayer.playerIndex] = score.opponent.renderAvatar(size);
		for (GameMove cell : cells) {
			if (cell.owner != 0) {
				cell.piece = playerPieces[cell.owner];
			}
		}
	}

	@Override
	public void update(double time) {
	}

	@Override
	public void setBounds(float left, float top, float right, float bottom) {
	}

	@Override
	public void show() {
	}

	@Override
	public void onDrag(float x, float y) {
	}

	@Override
	public void draw(Canvas c) {
		super.draw(c);
		titleLabel.draw(c);
		statusLabel.draw(c);

		// Outline and inner grid lines
		c.drawRect(board, gridPaint);
		float cellW = board.width() / columns, cellH = board.height() / rows;
		for (int i = 1; i < columns; i++) {
			c.drawLine(board.left + i * cellW, board.top, board.left + i * cellW, board.bottom, gridPaint);
		}
		for (int i = 1; i < rows; i++) {
			c.drawLine(board.left, board.top + i * cellH, board.right, board.top + i * cellH, gridPaint);
		}

		for (GameMove cell : cells) {
			cell.draw(c, ownerPaints);
		}

		GameMove[] line = winningLine;
		if (line != null) {
			GameMove first = line[0], last = line[line.length - 1];
			c.drawLine(first.bounds.centerX(), first.bounds.centerY(), last.bounds.centerX(), last.bounds.centerY(), linePaint);
		}

		backButton.draw(c);
		refreshButton.draw(c);
	}

	@Override
	public boolean onTouch(float x, float y) {
		if (backButton.hitTest(x, y, false)) {
			app.musicPlayer.play(SoundIds.CLICK);
			if (parent != null) {
				view.setScreen(parent);
			} else {
				view.clearScreen();
			}
			return true;
		}
		if (refreshButton.hitTest(x, y, false)) {
			app.musicPlayer.play(SoundIds.CLICK);
			refresh();
			return true;
		}
		if (board.contains(x, y)) {
			if (gameOver || saving || turn != localPlayer) {
				app.musicPlayer.play(SoundIds.REFUSE);
			} else {
				int column = Math.min(columns - 1, (int) ((x - board.left) * columns / board.width()));
				int row = Math.min(rows - 1, (int) ((y - board.top) * rows / board.height()));
				onMove(cells[row * columns + column]);
			}
			return true;
		}
		return false;
	}

	@Override
	public void layout() {
		super.layout();
		backButton.setPosition(left + padding, top + gap);
		refreshButton.setPosition(right - padding - refreshButton.width, top + gap);
		titleLabel.setPosition(centerX, top + 5 * gap);

		// Square cells as large as fit between the title and the status line
		float boardTop = top + 90 * scale;
		float availableWidth = right - left - padding * 2;
		float availableHeight = bottom - boardTop - 80 * scale;
		float cell = Math.min(availableWidth / columns, availableHeight / rows);
		board.set(centerX - cell * columns / 2, boardTop, centerX + cell * columns / 2, boardTop + cell * rows);
		statusLabel.setPosition(centerX, board.bottom + 50 * scale);

		for (GameMove move : cells) {
			move.place(board);
		}
		// 85% of the cell, the size a grown piece is drawn at
		int size = (int) (cell * 0.85f);
		if (size > 0 && size != pieceSize) {
			renderPieces(size);
		}
	}
}
