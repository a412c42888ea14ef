package br.com.garbetia.baixarpouinfinito.game.hoops;

import static br.com.garbetia.baixarpouinfinito.game.GamePlay.field;

import br.com.garbetia.baixarpouinfinito.ApacheHttpRunner;
import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.Play;
import br.com.garbetia.baixarpouinfinito.game.GamePlay;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

@RunWith(ApacheHttpRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class HoopsViewTest {
	@Test
	public void play() throws Exception {
		App app = Play.start();
		HoopsView view = (HoopsView) GamePlay.start(app, 26);
		System.out.println("screen " + view.screen + " scale " + view.scale + " density " + field(view, "density") + " w " + view.screenWidth);
		GamePlay.frames(view, 2);
		float lx = (Float) field(view, "launchX"), ly = (Float) field(view, "launchY");
		System.out.println("launch " + lx + "," + ly + " ready " + field(view, "launchReady"));
		GamePlay.drag(view, lx, ly, lx - 30, ly + 60);
		long t = System.currentTimeMillis();
		for (int i = 0; i < 5000 && view.screen == null; i++) {
			GamePlay.frames(view, 1);
			if (i % 300 == 0) System.out.println(i + " score " + field(view, "scoreCounter") + " bar " + field(view, "timeBarWidth"));
		}
		System.out.println("screen " + view.screen + " ms " + (System.currentTimeMillis() - t));
	}
}
