/*
 * Starts game 32, joins the first two side-by-side cells of one colour with a drag, and lets the
 * time run out. The test then checks a best score of 2, coins raised by the points counter's value
 * and an achievement unlocked.
 */
package br.com.garbetia.baixarpouinfinito.game.connect2;

import static br.com.garbetia.baixarpouinfinito.game.GamePlay.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.com.garbetia.baixarpouinfinito.ApacheHttpRunner;
import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.Play;
import br.com.garbetia.baixarpouinfinito.game.GamePlay;
import br.com.garbetia.baixarpouinfinito.game2.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.EncodedCounter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

@RunWith(ApacheHttpRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class Connect2ViewTest {
	/** Drags across two neighbours of one colour, then lets the time run out: 2 cells are the best score. */
	@Test
	public void playedFromTheListToTimeUp() throws Exception {
		App app = Play.start();
		int coins = app.gameState.wallet.getCoins();
		Connect2View view = (Connect2View) GamePlay.start(app, 32);
		float left = (Float) field(view, "boardLeft"), top = (Float) field(view, "boardTop"), zoom = (Float) field(view, "boardScale");
		for (int i = 0; i < 36; i++) {
			// Cells are taken 6 per row, and the rightmost cell of each row gets no partner, so i
			// + 1 stays in the same row.
			WalledCell a = view.cells[i], b = i % 6 < 5 ? view.cells[i + 1] : null;
			if (b != null && a.frame == b.frame) {
				GamePlay.drag(view, left + a.x * zoom, top + a.y * zoom, left + b.x * zoom, top + b.y * zoom);
				// Stopping after the first match keeps the drag to a single pair.
				break;
			}
		}
		GamePlay.finish(view, 4000);

		assertEquals(2, ((GameState) app.gameState.games.get(32)).hitScore.get());
		// The coins paid equal the points counter's final value.
		assertEquals(coins + ((EncodedCounter) field(view, "pointsCounter")).getValue(), app.gameState.wallet.getCoins());
		assertTrue(app.gameState.achievements.forGame(780).get(0).unlocked);
	}
}
