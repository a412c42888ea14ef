/*
 * Starts the Connect game and rebuilds its board from the flipped cells, which are the ends of
 * each colour pair. It pairs the ends by colour and finds, by backtracking, paths that join every
 * pair and cover every cell. Each path is then dragged across the screen and the round is left to
 * time out. The test checks a best score of 1, 2 coins earned and the game's first achievement
 * unlocked.
 */
package br.com.garbetia.baixarpouinfinito.game.connect;

import static br.com.garbetia.baixarpouinfinito.game.GamePlay.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.com.garbetia.baixarpouinfinito.ApacheHttpRunner;
import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.Play;
import br.com.garbetia.baixarpouinfinito.game.GamePlay;
import br.com.garbetia.baixarpouinfinito.game2.GameState;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

@RunWith(ApacheHttpRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class ConnectViewTest {
	/** Solves round 1 by dragging each pair's line, then lets the time run out: 1 round is the best, 2 coins. */
	@Test
	public void playedFromTheListToTimeUp() throws Exception {
		App app = Play.start();
		int coins = app.gameState.wallet.getCoins();
		ConnectView view = (ConnectView) GamePlay.start(app, 14);
		Play.frames(view, 1);
		int n = (Integer) field(view, "columnCount");
		int[] grid = new int[n * n];
		Arrays.fill(grid, -1);
		ArrayList<ArrayList<Integer>> lines = new ArrayList<ArrayList<Integer>>();
		ArrayList<Integer> ends = new ArrayList<Integer>();
		for (ConnectCell cell : view.cells)
			if (cell.flipped) {
				// The index puts gridX in the quotient and gridY in the remainder. The drag later
				// takes x from the remainder and y from the quotient.
				int at = cell.gridX * n + cell.gridY;
				grid[at] = cell.frame;
				// Each flipped cell is paired with every earlier end of the same colour, and each
				// line starts as [first end, second end].
				for (int e : ends)
					if (grid[e] == cell.frame)
						lines.add(new ArrayList<Integer>(Arrays.asList(e, at)));
				ends.add(at);
			}
		assertTrue(solve(grid, n, lines, 0));
		float left = (Float) field(view, "boardLeft"), top = (Float) field(view, "boardTop"), size = (Float) field(view, "scaledCellWidth");
		for (ArrayList<Integer> line : lines) {
			// This drops the stored end at index 1. The path already finishes on that end, so [5,
			// 7, 6, 7] becomes [5, 6, 7].
			line.remove(1);
			float[] path = new float[line.size() * 2];
			for (int i = 0; i < line.size(); i++) {
				// The extra 0.5 moves the touch to the cell's centre.
				path[2 * i] = left + (line.get(i) % n + 0.5f) * size;
				path[2 * i + 1] = top + (line.get(i) / n + 0.5f) * size;
			}
			GamePlay.drag(view, path);
		}
		GamePlay.finish(view, 12000);

		assertEquals(1, ((GameState) app.gameState.games.get(14)).hitScore.get());
		assertEquals(coins + 2, app.gameState.wallet.getCoins());
		assertTrue(app.gameState.achievements.forGame(620).get(0).unlocked);
	}

	/** Draws pair p's line (held as [start, end, cells...]) a cell at a time; true once every cell is on a line. */
	private static boolean solve(int[] grid, int n, ArrayList<ArrayList<Integer>> lines, int p) {
		// Every pair has been drawn, and the result counts as solved only if no cell is still -1.
		if (p == lines.size()) {
			for (int v : grid)
				if (v < 0)
					return false;
			return true;
		}
		ArrayList<Integer> line = lines.get(p);
		int at = line.get(line.size() - 1), end = line.get(1);
		// The line has steps and its last cell is its end, so this pair is finished.
		if (line.size() > 2 && at == end)
			return solve(grid, n, lines, p + 1);
		// With no steps yet, the last element is the end, so the path grows from the start
		// instead.
		if (line.size() == 2)
			at = line.get(0);
		// Left and right give -1 at a row's edge. Up and down can go out of range and are dropped
		// by the next check.
		for (int c : new int[] { at - n, at + n, at % n > 0 ? at - 1 : -1, at % n < n - 1 ? at + 1 : -1 }) {
			// Occupied cells are skipped, except this pair's own end.
			if (c < 0 || c >= n * n || grid[c] >= 0 && c != end)
				continue;
			// Only free cells are painted, and only those are reset to -1 when backtracking.
			boolean free = grid[c] < 0;
			if (free)
				grid[c] = grid[end];
			line.add(c);
			if (solve(grid, n, lines, p))
				return true;
			line.remove(line.size() - 1);
			if (free)
				grid[c] = -1;
		}
		return false;
	}
}
