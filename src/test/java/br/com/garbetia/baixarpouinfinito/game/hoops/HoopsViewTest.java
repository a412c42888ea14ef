package br.com.garbetia.baixarpouinfinito.game.hoops;

import static br.com.garbetia.baixarpouinfinito.game.GamePlay.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.com.garbetia.baixarpouinfinito.ApacheHttpRunner;
import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.Play;
import br.com.garbetia.baixarpouinfinito.game.BodySprite;
import br.com.garbetia.baixarpouinfinito.game.GamePlay;
import br.com.garbetia.baixarpouinfinito.game2.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.EncodedCounter;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

@RunWith(ApacheHttpRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class HoopsViewTest {
	/**
	 * A drag back from the launch point throws the ball along the dotted path into the hoop: a
	 * clean basket scores 3 and pays 3 coins; a throw pulled the other way misses; then the time
	 * runs out.
	 */
	@Test
	public void playedFromTheListToTimeUp() throws Exception {
		App app = Play.start();
		int coins = app.gameState.wallet.getCoins();
		HoopsView view = (HoopsView) GamePlay.start(app, 26);
		GamePlay.frames(view, 2);
		throwAt(view, view.screenWidth * 0.8f + 32, view.screenHeight - 209);
		assertEquals(3, ((EncodedCounter) field(view, "scoreCounter")).getValue());
		throwAt(view, 0, view.screenHeight - 209);
		assertEquals(3, ((EncodedCounter) field(view, "scoreCounter")).getValue());
		GamePlay.finish(view, 4000);

		GameState game = (GameState) app.gameState.games.get(26);
		assertEquals(3, game.hitScore.get());
		assertEquals(coins + 3, app.gameState.wallet.getCoins());
	}

	/**
	 * Drags from the launch point so that the ball, thrown from there, comes down through (x, y)
	 * two seconds later; runs frames until it leaves the screen.
	 */
	private static void throwAt(HoopsView view, float x, float y) {
		float lx = (Float) field(view, "launchX"), ly = (Float) field(view, "launchY");
		float t = 2, half = (Float) field(view, "worldScale") * 2.5f;
		float vx = (x - lx) / t, vy = (y - ly - half * t * t) / t;
		GamePlay.drag(view, lx, ly, lx - vx / 3, ly - vy / 3);
		ArrayList<?> balls = (ArrayList<?>) field(view, "flyingBalls");
		for (int i = 0; i < 60 && balls.isEmpty(); i++)
			GamePlay.frames(view, 1);
		BodySprite ball = (BodySprite) balls.get(0);
		// the score tells a clean basket (3) from one off the rim (2); after it the ball may bounce
		// off the ground into the backboard
		for (int i = 0; i < 400 && balls.contains(ball); i++)
			GamePlay.frames(view, 1);
	}
}
