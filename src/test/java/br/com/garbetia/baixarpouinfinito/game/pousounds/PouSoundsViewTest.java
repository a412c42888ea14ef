/*
 * Plays the note-repeating game: it waits out each played sequence, repeats the single note of
 * round 1 and then presses a wrong button in round 2. It then checks the best score of 1, the one
 * coin paid and the first achievement of its game.
 */
package br.com.garbetia.baixarpouinfinito.game.pousounds;

import static br.com.garbetia.baixarpouinfinito.game.GamePlay.field;
import static org.junit.Assert.assertEquals;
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
public class PouSoundsViewTest {
	/** Repeats the first note, then taps a wrong button in round 2: round 1 is the best score and pays 1 coin. */
	@Test
	public void playedFromTheListToAWrongNote() throws Exception {
		App app = Play.start();
		int coins = app.gameState.wallet.getCoins();
		PouSoundsView view = (PouSoundsView) GamePlay.start(app, 6);
		ArrayList<Integer> sequence = waitForTurn(view);
		// Round 1 plays a single note.
		assertEquals(1, sequence.size());
		GamePlay.touch(view, view.buttons[sequence.get(0)].x, view.buttons[sequence.get(0)].y);
		sequence = waitForTurn(view);
		assertEquals(2, sequence.size());
		// Adding 1 and wrapping within four buttons picks a button other than the expected note;
		// for example, note 3 gives button 0.
		int wrong = (sequence.get(0) + 1) % 4;
		GamePlay.touch(view, view.buttons[wrong].x, view.buttons[wrong].y);
		// With a wrong note the game ends, so only a few frames are needed.
		GamePlay.finish(view, 10);

		assertEquals(1, ((GameState) app.gameState.games.get(6)).hitScore.get());
		assertEquals(coins + 1, app.gameState.wallet.getCoins());
		assertTrue(app.gameState.achievements.forGame(560).get(0).unlocked);
	}

	/** Runs frames while the notes play; returns the sequence once it is the player's turn. */
	@SuppressWarnings("unchecked")
	private static ArrayList<Integer> waitForTurn(PouSoundsView view) {
		// Waits while roundReady is true, and gives up after 600 frames so a stuck playback cannot
		// hang the test; the size assertion after it then fails instead.
		for (int i = 0; i < 600 && (Boolean) field(view, "roundReady"); i++)
			Play.frames(view, 1);
		return (ArrayList<Integer>) field(view, "sequence");
	}
}
