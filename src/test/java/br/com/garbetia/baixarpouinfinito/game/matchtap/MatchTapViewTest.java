/*
 * Plays the tile-matching game from the game list to time-up with the touches a player would make,
 * then checks the saved best score, the coins paid and the first achievement of its game.
 */
package br.com.garbetia.baixarpouinfinito.game.matchtap;

import static br.com.garbetia.baixarpouinfinito.game.GamePlay.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.com.garbetia.baixarpouinfinito.ApacheHttpRunner;
import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.Play;
import br.com.garbetia.baixarpouinfinito.game.GamePlay;
import br.com.garbetia.baixarpouinfinito.game.PlayerSprite;
import br.com.garbetia.baixarpouinfinito.game2.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.EncodedCounter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

@RunWith(ApacheHttpRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class MatchTapViewTest {
	/** Pops three groups the game hints at, then lets the bar fill: the popped tiles are the best score. */
	@Test
	public void playedFromTheListToTimeUp() throws Exception {
		App app = Play.start();
		// Coins are read before the game starts, so the check at the end measures only what this
		// game paid.
		int coins = app.gameState.wallet.getCoins();
		MatchTapView view = (MatchTapView) GamePlay.start(app, 11);
		int popped = 0;
		for (int i = 0; i < 3; i++) {
			TileMatch hint = (TileMatch) field(view, "hintMatch");
			PlayerSprite tile = hint.tiles.get(0);
			// The whole hinted group counts, not just the one tile touched, because the assertion
			// expects the sum of the group sizes.
			popped += hint.tiles.size();
			float left = (Float) field(view, "boardLeft"), top = (Float) field(view, "boardTop");
			float w = (Float) field(view, "scaledCellWidth"), h = (Float) field(view, "scaledCellHeight");
			// Grid to screen: the column comes from gridY times the cell width and the row from
			// gridX times the cell height, with +0.5 aiming at the cell's centre; for example,
			// gridY 2, width 40 and left 10 give x = 10 + 2.5 * 40 = 110.
			GamePlay.touch(view, left + (tile.gridY + 0.5f) * w, top + (tile.gridX + 0.5f) * h);
			// The board gets frames to settle before hintMatch is read again for the next group.
			Play.frames(view, 40);
		}
		GamePlay.finish(view, 3000);

		assertEquals(popped, ((GameState) app.gameState.games.get(11)).hitScore.get());
		// The wallet must grow by exactly the value left in pointsCounter.
		assertEquals(coins + ((EncodedCounter) field(view, "pointsCounter")).getValue(), app.gameState.wallet.getCoins());
		assertTrue(app.gameState.achievements.forGame(590).get(0).unlocked);
	}
}
