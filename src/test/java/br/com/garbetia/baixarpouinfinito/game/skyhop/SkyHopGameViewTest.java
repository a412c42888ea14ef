/*
 * One test plays the hopping game from the list, choosing each hop's side from which target column
 * has a landable ground, and checks the row reached, the coins and the achievement. The other
 * builds App through an activity controller to check that the game asks for landscape, keeps the
 * same activity and view through a screen turn, and asks for portrait again once home is tapped.
 * ground reads the game's private state through field and call to predict a landing.
 */
package br.com.garbetia.baixarpouinfinito.game.skyhop;

import static br.com.garbetia.baixarpouinfinito.game.GamePlay.call;
import static br.com.garbetia.baixarpouinfinito.game.GamePlay.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.util.SparseBooleanArray;
import br.com.garbetia.baixarpouinfinito.ApacheHttpRunner;
import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.Play;
import br.com.garbetia.baixarpouinfinito.game.GamePlay;
import br.com.garbetia.baixarpouinfinito.game2.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.EncodedCounter;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.room.RoomView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(ApacheHttpRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class SkyHopGameViewTest {
	/** Single player: hops onto grounds twice, then into a gap: the row reached is the best score. */
	@Test
	public void playedFromTheListToAFall() throws Exception {
		App app = Play.start();
		int coins = app.gameState.wallet.getCoins();
		SkyHopGameView view = (SkyHopGameView) GamePlay.start(app, 20);
		int row = 0;
		// Stops after 20 hops, or once a screen is shown over the game.
		for (int hop = 0; hop < 20 && view.screen == null; hop++) {
			int column = ((EncodedCounter) field(view, "localColumn")).getValue();
			// The left hop targets column + 3 and the right hop column + 4.
			boolean left = ground(view, column + 3), right = ground(view, column + 4);
			// two hops onto grounds, then into the first gap there is
			boolean toLeft = hop < 2 || left && right ? left : !left;
			if (toLeft ? left : right)
				row = (Integer) call(view, "rowForHeight", column) + 1;
			// x 100 and 380 fall on the left and right halves of the 480-pixel-wide screen.
			GamePlay.touch(view, toLeft ? 100 : 380, 600);
			// Waits up to 120 frames for localCanJump to return, or for the game to end.
			for (int i = 0; i < 120 && view.screen == null && !(Boolean) field(view, "localCanJump"); i++)
				Play.frames(view, 1);
		}
		GamePlay.finish(view, 100);

		GameState game = (GameState) app.gameState.games.get(20);
		// At least the two landing hops must have counted.
		assertTrue(row >= 2);
		assertEquals(row, game.hitScore.get());
		assertEquals(coins + ((EncodedCounter) field(view, "pointsCounter")).getValue(), app.gameState.wallet.getCoins());
		assertTrue(app.gameState.achievements.forGame(680).get(0).unlocked);
	}

	/** The game asks for a landscape screen: turning it keeps App and the game; leaving it turns back. */
	@Test
	public void landscapeWhileInTheGameOnly() throws Exception {
		// Built through a controller so that the test can drive a configuration change.
		ActivityController<App> controller = Robolectric.buildActivity(App.class).setup();
		App app = controller.get();
		Play.layout(app.currentView);
		SkyHopGameView view = (SkyHopGameView) GamePlay.open(app, 20);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, app.getRequestedOrientation());
		Configuration turned = new Configuration(app.getResources().getConfiguration());
		turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
		controller.configurationChange(turned);
		// The same App instance shows the activity was not recreated by the turn.
		assertSame(app, controller.get());
		assertSame(view, app.currentView);

		Sprite home = (Sprite) field(view.screen, "homeIcon");
		GamePlay.touch(view, home.getCenterX(), home.getCenterY());
		assertTrue(Play.current(app) instanceof RoomView);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, app.getRequestedOrientation());
	}

	/** True when a hop onto this column lands on a ground of the next row. */
	private static boolean ground(SkyHopGameView view, int target) {
		int column = ((EncodedCounter) field(view, "localColumn")).getValue();
		// The row of the current column plus 1 is the row a hop lands on.
		int row = (Integer) call(view, "rowForHeight", column) + 1;
		// True only when the target column is occupied and the landing at its offset in that row
		// is not blocked.
		return ((SparseBooleanArray) field(view, "occupiedColumns")).get(target)
				&& !(Boolean) call(view, "isBlockedLanding", row, (Integer) call(view, "columnOffset", target, row));
	}
}
