/*
 * Plays one Sudoku round through touches alone. The board's position, cell size, number-pad height
 * and hidden solution are read by reflection, and each number 1 to 9 is chosen on the pad. Every
 * free cell whose solution holds that number is then tapped. The test checks the finish screen,
 * the saved easy value and the 10-coin payout against the wallet read before the round.
 */
package br.com.garbetia.baixarpouinfinito.game.sudoku;

import static br.com.garbetia.baixarpouinfinito.game.GamePlay.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.com.garbetia.baixarpouinfinito.ApacheHttpRunner;
import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.Play;
import br.com.garbetia.baixarpouinfinito.game.GamePlay;
import br.com.garbetia.baixarpouinfinito.graphics.EncodedCounter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

@RunWith(ApacheHttpRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class SudokuViewTest {
	/** Picks each number and taps the free cells it goes in: the win shows its time, kept as the easy best, and pays 10 coins. */
	@Test
	public void playedFromTheListToAWin() throws Exception {
		App app = Play.start();
		// The coins are read before the round, so the final check only has to find the 10-coin win
		// on top.
		int coins = app.gameState.wallet.getCoins();
		SudokuView view = (SudokuView) GamePlay.start(app, 28);
		Play.frames(view, 150);
		// The solution counters drive which cells are tapped, so the test never has to solve the
		// puzzle.
		EncodedCounter[] solution = (EncodedCounter[]) field(view, "solution");
		float left = (Float) field(view, "boardLeft"), top = (Float) field(view, "boardTop");
		float w = (Float) field(view, "cellSpacingX"), h = (Float) field(view, "cellSpacingY"), pad = (Float) field(view, "numberPadHeight");
		for (int number = 1; number <= 9; number++) {
			// The pad's keys share the board's column width: number 3, for example, is tapped at
			// left + 2.5 * w.
			GamePlay.touch(view, left + (number - 0.5f) * w, top + pad + 20);
			// Cell i sits in row i / 9 and column i % 9. For example, i = 40 is tapped at the
			// centre of row 4, column 4. Locked cells are skipped, so only free cells receive a
			// number.
			for (int i = 0; i < 81; i++)
				if (!view.cells[i].locked && solution[i].getValue() == number)
					GamePlay.touch(view, left + (i % 9 + 0.5f) * w, top + (i / 9 + 0.5f) * h);
		}
		// finish runs up to 300 frames and must end on the status screen.
		assertTrue(GamePlay.finish(view, 300) instanceof SudokuStatusView);

		// The same number that started the game looks up its saved record.
		SudokuGame game = (SudokuGame) app.gameState.games.get(28);
		assertTrue(game.easyCount.get() >= 2);
		// The stored easy value must equal the score this round showed.
		assertEquals(((EncodedCounter) field(view, "scoreCounter")).getValue(), game.easyCount.get());
		assertEquals(coins + 10, app.gameState.wallet.getCoins());
	}
}
