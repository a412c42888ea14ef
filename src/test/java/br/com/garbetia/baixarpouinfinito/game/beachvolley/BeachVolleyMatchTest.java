package br.com.garbetia.baixarpouinfinito.game.beachvolley;

import static br.com.garbetia.baixarpouinfinito.game.GamePlay.field;
import static br.com.garbetia.baixarpouinfinito.game.lobby.LocalPlay.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import br.com.garbetia.baixarpouinfinito.ApacheHttpRunner;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.cache.PageItem;
import br.com.garbetia.baixarpouinfinito.game.lobby.LocalPlay;
import br.com.garbetia.baixarpouinfinito.graphics.element.Button2;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import org.jbox2d.dynamics.Body;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(ApacheHttpRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class BeachVolleyMatchTest {
	@After
	public void close() {
		LocalPlay.close();
	}

	/**
	 * Two devices over Bluetooth (Robolectric's shadows): found by discovery, joined and started
	 * from the lobby. The host serves, the guest runs to the net and the host sees it there; the
	 * rally's score shows on both. The guest quits: the host is told and is back at its dialog.
	 */
	@Test
	public void twoDevicesOverBluetooth() throws Exception {
		LocalPlay net = LocalPlay.matched(31);
		BeachVolleyView host = (BeachVolleyView) net.host, guest = (BeachVolleyView) net.guest;
		Body guestAtHost = (Body) field(host, "rightBody"), guestOwn = (Body) field(guest, "rightBody");
		await("the host's serve", () -> field(host, "lastSide") != null, () -> net.both(1));
		net.drag(guest, 360, 700, 330, 700, 300, 700, 270, 700, 270, 700, 270, 700, 270, 700, 270, 700);
		await("the host to see the guest move", () -> guestAtHost.getPosition().x < 11.5, () -> net.both(1));
		await("a rally", () -> (Integer) field(host, "leftScore") + (Integer) field(host, "rightScore") == 1, () -> net.both(1));
		await("the score on the guest", () -> field(guest, "leftScore").equals(field(host, "leftScore")) && field(guest, "rightScore").equals(field(host, "rightScore")), () -> net.both(1));

		// the guest quits from its pause menu: the host is told and goes back to its dialog
		net.tap(guest, LocalPlay.at((Sprite) field(guest, "pauseButton")));
		Button2 quit = (Button2) field(guest.screen, "quitButton");
		net.tap(guest, new float[] {quit.x + quit.width / 2, quit.getCenterY()});
		assertTrue(guest.screen instanceof BeachVolleyGame);
		await("the host to see the guest leave", () -> host.screen instanceof BeachVolleyGame, () -> net.frames(host, 1));
		ShadowLooper.idleMainLooper();
		String left = net.app.getString(R.string.player_left_game).replace("#", ((PageItem) net.players.get(0)).title);
		assertEquals(left, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
