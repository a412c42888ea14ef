package br.com.garbetia.baixarpouinfinito.game.beachvolley;

import static br.com.garbetia.baixarpouinfinito.game.GamePlay.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import br.com.garbetia.baixarpouinfinito.ApacheHttpRunner;
import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.Play;
import br.com.garbetia.baixarpouinfinito.game.GameOverDialog;
import br.com.garbetia.baixarpouinfinito.game.GamePlay;
import br.com.garbetia.baixarpouinfinito.graphics.element.Button2;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

@RunWith(ApacheHttpRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class BeachVolleyViewTest {
	/**
	 * On medium: the pet runs under the ball (a finger held where it will come down) until the
	 * computer has sent back a ball the pet played; then it waits at the net and every ball lands
	 * on its sand: the computer wins 7 points and the match.
	 */
	@Test
	public void playedFromTheListToTheComputersWin() throws Exception {
		App app = Play.start();
		BeachVolleyView view = (BeachVolleyView) GamePlay.open(app, 31);
		GamePlay.frames(view, 1);
		Button2 difficulty = (Button2) field(view.screen, "difficultyButton");
		GamePlay.touch(view, difficulty.x + 20, difficulty.getCenterY());
		assertEquals(2, ((BeachVolleyOptions) app.gameState.games.get(31)).getDifficultyLevel());
		GamePlay.play(view);

		Body ball = (Body) field(view, "ballBody");
		float metre = view.screenWidth / 16;
		boolean played = false, returned = false;
		long now = SystemClock.uptimeMillis();
		view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 4 * metre, 780, 0));
		for (int i = 0; i < 6000 && view.screen == null; i++) {
			Vec2 b = ball.getPosition(), v = ball.getLinearVelocity();
			// where the ball comes down to head height, a little behind it
			float g = 12 * 0.45f, d = v.y * v.y + 2 * g * (b.y - 1.4f);
			float x = b.x + v.x * (v.y + (float) Math.sqrt(Math.max(0, d))) / g - 0.4f;
			view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, (returned ? 7.5f : x) * metre, 780, 0));
			GamePlay.frames(view, 1);
			Object side = field(view, "lastSide");
			played |= side == view.leftPlayer;
			returned |= played && side == view.rightPlayer;
		}
		view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 7.5f * metre, 780, 0));
		GameOverDialog result = GamePlay.finish(view, 10);

		assertTrue(returned);
		assertEquals(7, field(view, "rightScore"));
		int won = (Integer) field(view, "leftScore");
		assertEquals(won, field(result, "score"));
		assertTrue(((TextLabel) field(result, "titleText2")).text.endsWith(" - 2"));
	}
}
