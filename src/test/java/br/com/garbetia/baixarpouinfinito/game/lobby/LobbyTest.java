package br.com.garbetia.baixarpouinfinito.game.lobby;

import static br.com.garbetia.baixarpouinfinito.game.GamePlay.field;
import static br.com.garbetia.baixarpouinfinito.game.lobby.LocalPlay.at;
import static br.com.garbetia.baixarpouinfinito.game.lobby.LocalPlay.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import br.com.garbetia.baixarpouinfinito.ApacheHttpRunner;
import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.Play;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.game.GameOverDialog;
import br.com.garbetia.baixarpouinfinito.game.GamePlay;
import br.com.garbetia.baixarpouinfinito.game.GameView;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.util.ArrayList;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The lobby of the hop games: help, create, join, a password, kicking, leaving and closing. */
@RunWith(ApacheHttpRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class LobbyTest {
	@After
	public void close() {
		LocalPlay.close();
	}

	/** The PvP icon of a hop game's dialog opens the menu; help shows the tip. */
	@Test
	public void helpShowsTheTip() throws Exception {
		App app = Play.start();
		Play.frames(app.currentView, 1);
		GameView view = GamePlay.open(app, 24);
		GamePlay.frames(view, 1);
		float[] pvp = at((Sprite) field(view.screen, "pvpIcon"));
		GamePlay.touch(view, pvp[0], pvp[1]);
		ScrollList menu = (ScrollList) view.screen;
		float[] help = at(menu, menu.items.get(2));
		GamePlay.touch(view, help[0], help[1]);
		assertEquals(app.getString(R.string.multiplayer_tip), LocalPlay.message());
	}

	/**
	 * The host sets a password: the guest is asked for it until typed right, then joins. The host
	 * kicks the guest, who is told so (only that) and is back at its dialog.
	 */
	@Test
	public void passwordThenKick() throws Exception {
		App app = Play.start();
		Play.frames(app.currentView, 1);
		LocalPlay net = new LocalPlay(app);
		MultiplayerLobby lobby = net.create(19);
		net.tap(net.host, at((Sprite) field(lobby, "passwordButton")));
		LocalPlay.enter("secret");
		assertEquals("secret", lobby.game.subtitle);

		net.join(net.search(19));
		await("the password question", () -> app.pendingCallback instanceof PasswordSubmitHandler, () -> {});
		Object asked = app.pendingCallback;
		LocalPlay.enter("guess");
		await("the question again", () -> app.pendingCallback != asked, () -> {});
		assertTrue(app.pendingCallback instanceof PasswordSubmitHandler);
		LocalPlay.enter("secret");
		await("the guest in the lobby", () -> net.guest.screen instanceof MultiplayerLobby && net.players.size() == 1, () -> {});

		net.frames(net.host, 100);
		PlayerItem slot = (PlayerItem) lobby.items.get(1);
		net.tap(net.host, at(lobby, slot));
		LocalPlay.answer(true);
		assertTrue(net.players.isEmpty());
		assertNull(slot.player);
		await("the guest told", () -> shown(app.getString(R.string.removed_from_game)), () -> {});
		await("the guest back at its dialog", () -> net.guest.screen instanceof GameOverDialog, () -> {});
		assertFalse(shown(app.getString(R.string.connection_lost)));
	}

	/** True once an alert with this message was shown. */
	private static boolean shown(String message) {
		ShadowLooper.idleMainLooper();
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d instanceof AlertDialog && message.equals(String.valueOf(shadowOf((AlertDialog) d).getMessage())))
				return true;
		return false;
	}

	/**
	 * When the host leaves its lobby, the guest is told the connection is lost and is back at its
	 * dialog. A guest who leaves a lobby frees its slot and is back at the search; a host listed
	 * there that has gone since cannot be joined.
	 */
	@Test
	public void hostClosesGuestLeaves() throws Exception {
		App app = Play.start();
		Play.frames(app.currentView, 1);
		LocalPlay net = new LocalPlay(app);
		MultiplayerLobby lobby = net.create(20);
		net.join(net.search(20));
		await("the guest in the lobby", () -> net.guest.screen instanceof MultiplayerLobby && net.players.size() == 1, () -> {});
		net.frames(net.host, 100);
		net.tap(net.host, at((Sprite) field(lobby, "backButton")));
		await("the guest back at its dialog", () -> net.guest.screen instanceof GameOverDialog, () -> {});
		assertEquals(app.getString(R.string.connection_lost), LocalPlay.message());

		ScrollList menu = (ScrollList) net.host.screen;
		net.tap(net.host, at(menu, menu.items.get(0)));
		MultiplayerLobby again = (MultiplayerLobby) net.host.screen;
		net.tap(net.guest, at((Sprite) field(net.guest.screen, "pvpIcon")));
		ScrollList search = net.search(20);
		net.join(search);
		await("the guest in the new lobby", () -> net.guest.screen instanceof MultiplayerLobby && ((ArrayList<?>) field(again, "players")).size() == 1, () -> {});
		net.tap(net.guest, at((Sprite) field(net.guest.screen, "backButton")));
		await("the host to see the guest leave", () -> ((ArrayList<?>) field(again, "players")).isEmpty(), () -> {});
		assertTrue(net.guest.screen == search);

		net.frames(net.host, 100);
		net.tap(net.host, at((Sprite) field(again, "backButton")));
		net.join(search);
		await("the guest told", () -> shown(app.getString(R.string.cannot_connect_game)), () -> {});
	}

	/**
	 * Alone in the lobby, the host cannot start. Bluetooth off: the lobby's Bluetooth icon asks to
	 * switch it on; once on, the lobby takes Bluetooth players and asks for the device to be visible.
	 */
	@Test
	public void aloneWithBluetoothOff() throws Exception {
		App app = Play.start();
		Play.frames(app.currentView, 1);
		LocalPlay net = new LocalPlay(app);
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(adapter).setEnabled(false);
		MultiplayerLobby lobby = net.create(19);
		net.tap(net.host, at((Sprite) field(lobby, "startButton")));
		assertEquals(app.getString(R.string.not_enough_players).replace("#", "2"), LocalPlay.message());
		assertTrue(net.host.screen == lobby);
		net.tap(net.host, at((Sprite) field(lobby, "bluetoothButton")));
		assertEquals(app.getString(R.string.bluetooth_disconnected_waiting), LocalPlay.message());
		LocalPlay.answer(true);
		Intent enable = shadowOf(app).getNextStartedActivityForResult().intent;
		assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.getAction());
		shadowOf(adapter).setEnabled(true);
		shadowOf(app).receiveResult(enable, Activity.RESULT_OK, null);
		await("the Bluetooth server", () -> net.hostBt.isListening(), () -> {});
		Intent visible = shadowOf(app).getNextStartedActivity();
		assertEquals(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE, visible.getAction());
		assertEquals(600, visible.getIntExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 0));
	}

	/** A stranger on the game port who answers the handshake with a wrong check is dropped. */
	@Test
	public void aBadHandshakeIsDropped() throws Exception {
		App app = Play.start();
		Play.frames(app.currentView, 1);
		LocalPlay net = new LocalPlay(app);
		net.create(19);
		try (Socket socket = connect()) {
			socket.setSoTimeout(10000);
			InputStream in = socket.getInputStream();
			StringBuilder hello = new StringBuilder();
			for (int b; (b = in.read()) != '#';)
				hello.append((char) b);
			JSONObject auth = new JSONObject(hello.substring(4));
			assertTrue(hello.toString().startsWith("211|"));
			assertEquals(Utils.md5Hex("p0v" + auth.getInt("pI") + "m"), auth.getString("mC"));
			socket.getOutputStream().write("212|{\"n\":\"x\",\"mC\":\"0\"}#".getBytes());
			assertEquals(-1, in.read());
		}
		assertTrue(net.players.isEmpty());
	}

	/** The host's game port on loopback, once its lobby listens. */
	private static Socket connect() throws Exception {
		for (int i = 0;; i++)
			try {
				return new Socket("127.0.0.1", 37110);
			} catch (IOException e) {
				if (i == 100)
					throw e;
				Thread.sleep(50);
			}
	}
}
