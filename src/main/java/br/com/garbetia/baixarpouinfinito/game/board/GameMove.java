package br.com.garbetia.baixarpouinfinito.game.board;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;

/**
 * One cell of a board game, and the move that fills it. owner is 0 while the cell is empty,
 * otherwise the playerIndex (1 or 2) of the player who took it. A new piece grows into its cell.
 */
public class GameMove {
	// Time a new piece takes to reach full size, in ms
	private static final long GROW_TIME = 200;

	public final int row, column;
	public int owner;

	private final int rows, columns;
	// Piece image, or null to draw a plain disc in the owner's colour
	Bitmap piece;
	// Cell area on the screen
	final RectF bounds = new RectF();
	private long claimTime;

	public GameMove(int row, int column, int rows, int columns) {
		this.row = row;
		this.column = column;
		this.rows = rows;
		this.columns = columns;
	}

	/**
	 * Empties the cell.
	 */
	public void reset() {
		owner = 0;
		piece = null;
		claimTime = 0;
	}

	/**
	 * Gives the cell to a player; the piece grows in from now on.
	 */
	public void claim(int owner, Bitmap piece, RectF board) {
		this.owner = owner;
		this.piece = piece;
		place(board);
		claimTime = SystemClock.elapsedRealtime();
	}

	/**
	 * Gives the cell to a player with no animation, as when a saved board is loaded.
	 */
	void set(int owner, Bitmap piece) {
		this.owner = owner;
		this.piece = piece;
		claimTime = 0;
	}

	/**
	 * Cell (row, column) of a board split evenly into rows and columns.
	 */
	void place(RectF board) {
		float w = board.width() / columns, h = board.height() / rows;
		bounds.set(board.left + column * w, board.top + row * h, board.left + (column + 1) * w, board.top + (row + 1) * h);
	}

	void draw(Canvas c, Paint[] ownerPaints) {
		if (owner == 0) {
			return;
		}
		float grow = Math.min(1f, (SystemClock.elapsedRealtime() - claimTime) / (float) GROW_TIME);
		// The piece fills 85% of the cell once grown, e.g. 85 pixels of a 100-pixel cell.
		float half = 0.425f * Math.min(bounds.width(), bounds.height()) * grow;
		float cx = bounds.centerX(), cy = bounds.centerY();
		if (piece != null) {
			c.drawBitmap(piece, null, new RectF(cx - half, cy - half, cx + half, cy + half), null);
		} else {
			c.drawCircle(cx, cy, half, ownerPaints[owner]);
		}
	}
}
