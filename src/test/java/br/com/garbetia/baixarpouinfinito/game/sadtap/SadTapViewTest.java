/*
 * Plays the sad-pet tapping game: it taps three sad cells, then two happy ones, lets the time run
 * out and checks a best score of 3, three coins paid and the first achievement of its game.
 */
package br.com.garbetia.baixarpouinfinito.game.sadtap;

import static br.com.garbetia.baixarpouinfinito.game.GamePlay.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.com.garbetia.baixarpouinfinito.ApacheHttpRunner;
import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.Play;
import br.com.garbetia.baixarpouinfinito.game.GamePlay;
import br.com.garbetia.baixarpouinfinito.game.PlayerSprite;
import br.com.garbetia.baixarpouinfinito.game2.GameState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

@RunWith(ApacheHttpRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class SadTapViewTest {
	/** Taps three sad pets, then two happy ones: time runs out; 3 is the best score, 3 coins paid, goals checked. */
	@Test
	public void playedFromTheListToTimeUp() throws Exception {
		App app = Play.start();
		int coins = app.gameState.wallet.getCoins();
		SadTapView view = (SadTapView) GamePlay.start(app, 5);
		Play.frames(view, 2);
		// Three sad taps make the score of 3 expected below.
		for (int round = 0; round < 3; round++)
			tap(view, true);
		tap(view, false);
		tap(view, false);
		GamePlay.finish(view, 100);

		GameState game = (GameState) app.gameState.games.get(5);
		assertEquals(3, game.hitScore.get());
		assertEquals(coins + 3, app.gameState.wallet.getCoins());
		assertTrue(app.gameState.achievements.forGame(550).get(0).unlocked);
	}

	/**
	 * Taps the first cell whose defending flag equals sad within grid rows and columns 2 to 3,
	 * then runs one frame; if no such cell exists, nothing is tapped.
	 */
	private static void tap(SadTapView view, boolean sad) {
		float left = (Float) field(view, "boardLeft"), top = (Float) field(view, "boardTop"), zoom = (Float) field(view, "zoom");
		for (PlayerSprite cell : view.cells)
			if (cell.defending == sad && cell.gridX >= 2 && cell.gridX <= 3 && cell.gridY >= 2 && cell.gridY <= 3) {
				// The cell's x and y are scaled by zoom and offset by the board's top-left corner.
				GamePlay.touch(view, left + cell.x * zoom, top + cell.y * zoom);
				Play.frames(view, 1);
				return;
			}
	}
}
