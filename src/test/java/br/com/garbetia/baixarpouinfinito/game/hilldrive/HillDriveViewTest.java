package br.com.garbetia.baixarpouinfinito.game.hilldrive;

import static br.com.garbetia.baixarpouinfinito.game.GamePlay.field;

import android.os.SystemClock;
import android.view.MotionEvent;
import br.com.garbetia.baixarpouinfinito.ApacheHttpRunner;
import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.Play;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.game.GamePlay;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

@RunWith(ApacheHttpRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class HillDriveViewTest {
	@Test
	public void playedFromTheListToACrash() throws Exception {
		App app = Play.start();
		HillDriveView view = (HillDriveView) GamePlay.start(app, 21);
		for (int run = 0; run < 10; run++) {
			app.gameState.energy = 100;
			long now = SystemClock.uptimeMillis();
			MotionEvent e = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 400, 600, 0);
			view.onTouchEvent(e);
			int i = 0;
			for (; i < 5000 && view.screen == null; i++)
				GamePlay.frames(view, 1);
			view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 400, 600, 0));
			System.out.println("run " + run + " frames " + i + " best=" + field(view, "bestDistance") + " crash=" + ((Integer) field(view, "endText") == R.string.game_crashed));
			GamePlay.finish(view, 10);
			GamePlay.play(view);
		}
	}
}
