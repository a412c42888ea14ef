package br.com.garbetia.baixarpouinfinito;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import com.lannovel.LannoVel;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a unit test (its name matches no surefire include): starts the program as a person would.
 * LannoVel, a tap on its start button, then App; its view runs frames as the game loop would and
 * the screen is saved to target/launcher-frame.png. Run: mvn -B test -Dtest=Launcher
 */
@RunWith(ApacheHttpRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class Launcher {
	@Test
	public void run() throws Exception {
		LannoVel splash = Robolectric.buildActivity(LannoVel.class).setup().get();
		splash.findViewById(R.id.iniciar).performClick();
		Intent next = shadowOf(splash).getNextStartedActivity();
		App app = Robolectric.buildActivity(App.class, next).setup().visible().get();
		AppView view = app.currentView;
		assertNotNull(view);
		int w = 480, h = 800;
		view.setDimensions(w, h);
		view.relayout();
		Bitmap frame = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		double t = 1000;
		for (int i = 0; i < 30; i++) {
			view.updateFrame(t += 1.0 / 60);
			view.drawScene(new Canvas(frame), 1);
		}
		File out = new File(System.getProperty("user.dir"), "target/launcher-frame.png");
		out.getParentFile().mkdirs();
		try (FileOutputStream os = new FileOutputStream(out)) {
			frame.compress(Bitmap.CompressFormat.PNG, 100, os);
		}
		System.out.println("LAUNCHER: " + view.getClass().getSimpleName() + " " + w + "x" + h + " -> " + out);
	}
}
