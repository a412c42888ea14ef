/*
 * Plays one round of Sad Tap through the shared test helpers: it taps one sad cell and then two
 * happy ones, ends the round at the game-over dialog and presses the dialog's share button. It
 * then checks that the share intent recorded by Robolectric carries the score 1 in both its
 * subject and its text. The tap helper reads the view's private board origin, zoom and cells by
 * reflection to turn a cell's board position into a screen touch.
 */
package br.com.garbetia.baixarpouinfinito.game;

import static br.com.garbetia.baixarpouinfinito.game.GamePlay.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import br.com.garbetia.baixarpouinfinito.ApacheHttpRunner;
import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.Play;
import br.com.garbetia.baixarpouinfinito.game.sadtap.SadTapView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

@RunWith(ApacheHttpRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class ScoreShareTest {
	/** A round of Sad Tap scoring 1 (one sad pet, then two happy ones end it), then Share on the game-over dialog: the score goes out as text. */
	@Test
	public void scoreSharedAsText() throws Exception {
		App app = Play.start();
		SadTapView view = (SadTapView) GamePlay.start(app, 5);
		Play.frames(view, 2);
		tap(view, true);
		tap(view, false);
		tap(view, false);
		GameOverDialog over = GamePlay.finish(view, 100);
		GamePlay.touch(view, over.shareButton.x + over.shareButton.width / 2, over.shareButton.getCenterY());

		// The started intent carries the share intent in its EXTRA_INTENT extra, as a chooser
		// does, so the subject and text are read from that inner intent.
		Intent sent = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("My score in Sad Tap: 1", sent.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("I got a score of 1 in Sad Tap! ^_^ #"));
	}

	private static void tap(SadTapView view, boolean sad) {
		float left = (Float) field(view, "boardLeft"), top = (Float) field(view, "boardTop"), zoom = (Float) field(view, "zoom");
		for (PlayerSprite cell : (PlayerSprite[]) field(view, "cells"))
			if (cell.defending == sad && cell.gridX >= 2 && cell.gridX <= 3 && cell.gridY >= 2 && cell.gridY <= 3) {
				// Board coordinates are scaled by zoom and shifted by the board origin to get the
				// touch point on screen.
				GamePlay.touch(view, left + cell.x * zoom, top + cell.y * zoom);
				// Runs one frame so the tap is handled before the next call searches the cells
				// again.
				Play.frames(view, 1);
				return;
			}
	}
}
