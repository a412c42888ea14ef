/*
 * Plays the word grid game: it searches the tiles for a chain of side-by-side neighbours that
 * spells the target word, drags through their centres, lets the time run out, and checks one word
 * as best, two coins and the game's first achievement. The search in find is depth-first and
 * shares one path list, which it grows on each match and shrinks when it backtracks.
 */
package br.com.garbetia.baixarpouinfinito.game.pouwords;

import static br.com.garbetia.baixarpouinfinito.game.GamePlay.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import br.com.garbetia.baixarpouinfinito.ApacheHttpRunner;
import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.Play;
import br.com.garbetia.baixarpouinfinito.game.GamePlay;
import br.com.garbetia.baixarpouinfinito.game2.GameState;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

@RunWith(ApacheHttpRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class PouWordsViewTest {
	/** Drags across the letters of the word shown, then lets the time run out: 1 word is the best, 2 coins. */
	@Test
	public void playedFromTheListToTimeUp() throws Exception {
		App app = Play.start();
		int coins = app.gameState.wallet.getCoins();
		PouWordsView view = (PouWordsView) GamePlay.start(app, 23);
		Play.frames(view, 1);
		String[] word = (String[]) field(view, "targetLetters");
		ArrayList<LetterTile> path = new ArrayList<LetterTile>();
		// Each tile is tried as a start only while path is empty; find leaves path empty when it
		// fails, so the first success breaks the loop with the full chain in path.
		for (LetterTile tile : view.tiles)
			if (path.isEmpty() && find(view.tiles, word, tile, path))
				break;
		// Fails when no start tile gave a chain.
		assertNotNull(path.isEmpty() ? null : path);
		float left = (Float) field(view, "gridLeft"), top = (Float) field(view, "gridTop"), zoom = (Float) field(view, "gridScale");
		float[] xy = new float[path.size() * 2];
		for (int i = 0; i < path.size(); i++) {
			// A tile's grid position times gridScale, plus the grid's origin, gives its screen
			// point.
			xy[2 * i] = left + path.get(i).x * zoom;
			xy[2 * i + 1] = top + path.get(i).y * zoom;
		}
		GamePlay.drag(view, xy);
		GamePlay.finish(view, 12000);

		assertEquals(1, ((GameState) app.gameState.games.get(23)).hitScore.get());
		assertEquals(coins + 2, app.gameState.wallet.getCoins());
		assertTrue(app.gameState.achievements.forGame(710).get(0).unlocked);
	}

	/** Follows neighbouring tiles spelling the word from this tile on. */
	private static boolean find(LetterTile[] tiles, String[] word, LetterTile tile, ArrayList<LetterTile> path) {
		// path.size() is the index of the letter needed next; a tile already on the path is
		// rejected, so no tile is used twice.
		if (path.contains(tile) || !tile.letter.equals(word[path.size()]))
			return false;
		path.add(tile);
		if (path.size() == word.length)
			return true;
		for (LetterTile next : tiles)
			if (Math.abs(next.gridX - tile.gridX) + Math.abs(next.gridY - tile.gridY) == 1 && find(tiles, word, next, path))
				return true;
		// Removes this tile before failing, so the caller's path is as it was.
		path.remove(path.size() - 1);
		return false;
	}
}
