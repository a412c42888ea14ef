package br.com.garbetia.baixarpouinfinito.game.beachvolley;

import static br.com.garbetia.baixarpouinfinito.game.GamePlay.field;

import android.os.SystemClock;
import android.view.MotionEvent;
import br.com.garbetia.baixarpouinfinito.ApacheHttpRunner;
import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.Play;
import br.com.garbetia.baixarpouinfinito.game.GamePlay;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

@RunWith(ApacheHttpRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class BeachVolleyViewTest {
	@Test
	public void play() throws Exception {
		for (int mode = 0; mode < 3; mode++) {
		App app = Play.start();
		BeachVolleyView view = (BeachVolleyView) GamePlay.start(app, 31);
		Body ball = (Body) field(view, "ballBody");
		float ws = view.screenWidth / 16f;
		long now = SystemClock.uptimeMillis();
		boolean down = false;
		int i = 0;
		for (; i < 20000 && view.screen == null; i++) {
			Vec2 b = ball.getPosition(), v = ball.getLinearVelocity();
			float target = 4f;
			if (mode > 0 && ball.isActive() && (b.x < 8 || v.x < 0)) {
				float g = 12 * 0.45f, h = 1.4f;
				float d = v.y * v.y + 2 * g * (b.y - h);
				float t = d < 0 ? 0 : (v.y + (float) Math.sqrt(d)) / g;
				target = b.x + v.x * t - (mode == 1 ? 0.35f : 0.6f);
			}
			if (mode > 0) {
				MotionEvent e = MotionEvent.obtain(now, now, down ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_DOWN, target * ws, 780, 0);
				view.onTouchEvent(e);
				down = true;
			}
			GamePlay.frames(view, 1);
		}
		System.out.println("mode " + mode + " frames " + i + " score " + field(view, "leftScore") + "-" + field(view, "rightScore"));
		}
	}
}
