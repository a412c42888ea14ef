package br.com.garbetia.baixarpouinfinito.game.lobby;

import static br.com.garbetia.baixarpouinfinito.game.GamePlay.field;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.Play;
import br.com.garbetia.baixarpouinfinito.game.GamePlay;
import br.com.garbetia.baixarpouinfinito.game.GameView;
import br.com.garbetia.baixarpouinfinito.game.participant.PlayerState;
import br.com.garbetia.baixarpouinfinito.game2.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.multiplayer.bluetooth.BluetoothController;
import br.com.garbetia.baixarpouinfinito.network.NetworkManager;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Two devices in one test: the host is App's own view; the guest is a second view of the same
 * game with its own Wi-Fi and Bluetooth stacks (a NetworkManager and a BluetoothController of its
 * own, put in App while the guest is driven). The Wi-Fi address is 127.0.0.1 with a full netmask,
 * so discovery and the game link stay on loopback; Bluetooth runs on Robolectric's shadows.
 */
public final class LocalPlay {
	public final App app;
	public final NetworkManager hostNet, guestNet;
	public final BluetoothController hostBt, guestBt;
	/** The two views of the game, and the host's lobby with the players who joined it. */
	public GameView host, guest;
	public MultiplayerLobby lobby;
	public ArrayList<PlayerState> players;

	// the two parties of the running test
	private static LocalPlay open;

	public LocalPlay(App app) {
		open = this;
		this.app = app;
		DhcpInfo dhcp = new DhcpInfo();
		dhcp.ipAddress = 0x0100007f;
		dhcp.netmask = 0xffffffff;
		shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcp);
		hostNet = app.dataStore;
		guestNet = new NetworkManager(app);
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		hostBt = app.networkReceiverManager;
		guestBt = new BluetoothController(app);
	}

	/** After a test: stops both parties' servers and searches, which hold the ports. */
	public static void close() {
		if (open != null) {
			open.hostNet.stopAll();
			open.guestNet.stopAll();
			open.hostBt.reset();
			open.guestBt.reset();
			open = null;
		}
	}

	/** A fresh start, then a match of the game of this rank (see match): the two parties of a test. */
	public static LocalPlay matched(int rank) throws Exception {
		App app = Play.start();
		Play.frames(app.currentView, 1);
		LocalPlay net = new LocalPlay(app);
		net.match(rank);
		return net;
	}

	/**
	 * The host opens the game from the list and creates a match (PvP icon, create); the guest
	 * opens it too, joins (PvP icon, join) and taps the host found in the list; the host starts
	 * the match once the guest is in its lobby. Returns when the first round runs on both.
	 */
	public void match(int rank) throws Exception {
		create(rank);
		join(search(rank));
		await("the guest in the lobby", () -> guest.screen instanceof MultiplayerLobby && players.size() == 1, () -> {});
		// the host's lobby takes no touches for a moment after a player joined
		frames(host, 100);
		tap(host, at((Sprite) field(lobby, "startButton")));
		await("the round", () -> (Boolean) field(guest, "started") && (Boolean) field(host, "started"), () -> both(1));
	}

	/** The host opens the game from the list, taps the PvP icon, then create: its lobby. */
	@SuppressWarnings("unchecked")
	public MultiplayerLobby create(int rank) throws Exception {
		host = GamePlay.open(app, rank);
		frames(host, 1);
		tap(host, at((Sprite) field(host.screen, "pvpIcon")));
		ScrollList menu = (ScrollList) host.screen;
		tap(host, at(menu, menu.items.get(0)));
		lobby = (MultiplayerLobby) host.screen;
		players = (ArrayList<PlayerState>) field(lobby, "players");
		return lobby;
	}

	/**
	 * The guest opens the game and taps the PvP icon (unless its menu is shown already), then join:
	 * the search, once it lists the host (by Wi-Fi, or for a game played over Bluetooth, the host's
	 * device found by discovery).
	 */
	public ScrollList search(int rank) throws Exception {
		if (guest == null)
			tap(guestView(rank), at((Sprite) field(guest.screen, "pvpIcon")));
		ScrollList menu = (ScrollList) guest.screen;
		tap(guest, at(menu, menu.items.get(1)));
		ScrollList search = (ScrollList) guest.screen;
		if (!lobby.game.isOpen()) {
			// the search asks for discovery on its first frame; the host's device answers
			frames(guest, 1);
			BluetoothDevice hostDevice = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
			shadowOf(hostDevice).setName("host");
			app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, hostDevice));
		}
		await("the host in the list", () -> search.count > 0, () -> frames(guest, 1));
		return search;
	}

	/** The guest taps the host listed first. */
	public void join(ScrollList search) throws Exception {
		tap(guest, at(search, search.items.get(0)));
		if (!lobby.game.isOpen())
			radio();
	}

	/**
	 * The guest's connect reaches the host's server socket, which accepts it; what each socket
	 * writes is carried to the other's input.
	 */
	private void radio() throws Exception {
		await("the guest's connect", () -> field(guestBt, "socket") != null && field(hostBt, "serverSocket") != null, () -> {});
		BluetoothSocket guestSocket = (BluetoothSocket) field(guestBt, "socket");
		BluetoothSocket hostSocket = shadowOf((BluetoothServerSocket) field(hostBt, "serverSocket"))
				.deviceConnected(ShadowBluetoothDevice.newInstance("66:77:88:99:AA:BB"));
		carry(shadowOf(hostSocket).getOutputStreamSink(), shadowOf(guestSocket).getInputStreamFeeder());
		carry(shadowOf(guestSocket).getOutputStreamSink(), shadowOf(hostSocket).getInputStreamFeeder());
	}

	private static void carry(InputStream from, OutputStream to) {
		Thread t = new Thread(() -> {
			byte[] buffer = new byte[1024];
			try {
				for (int n; (n = from.read(buffer)) > 0;) {
					to.write(buffer, 0, n);
					to.flush();
				}
			} catch (IOException e) {
				// a side closed
			}
		});
		t.setDaemon(true);
		t.start();
	}

	/** Frames of both views. */
	public void both(int n) {
		for (int i = 0; i < n; i++) {
			frames(host, 1);
			frames(guest, 1);
		}
	}

	/** Frames of the view, each with its device's network stacks in App. */
	public void frames(AppView view, int n) {
		on(view, () -> GamePlay.frames(view, n));
	}

	/** A touch on the view. */
	public void tap(AppView view, float[] xy) {
		on(view, () -> GamePlay.touch(view, xy[0], xy[1]));
	}

	/** A drag on the view. */
	public void drag(AppView view, float... xy) {
		on(view, () -> GamePlay.drag(view, xy));
	}

	/** Runs the action with the guest's Wi-Fi and Bluetooth stacks in App when the view is the guest's. */
	private void on(AppView view, Runnable action) {
		boolean guest = view == this.guest;
		app.dataStore = guest ? guestNet : hostNet;
		app.networkReceiverManager = guest ? guestBt : hostBt;
		try {
			action.run();
		} finally {
			app.dataStore = hostNet;
			app.networkReceiverManager = hostBt;
		}
	}

	/** The guest's view of the game of this rank, showing its before-game dialog. */
	public GameView guestView(int rank) {
		GameState game = (GameState) app.gameState.games.get(rank);
		guest = game.getGameInfo().createView(app, app.gameState, game);
		Play.layout(guest);
		frames(guest, 1);
		return guest;
	}

	/**
	 * Runs step until the condition holds; fails after 20 s. The frames' clock is kept from running
	 * ahead of the real one, which the network and the game's timers follow.
	 */
	public static void await(String what, BooleanSupplier done, Runnable step) throws InterruptedException {
		long start = System.currentTimeMillis(), clock = SystemClock.uptimeMillis();
		while (!done.getAsBoolean()) {
			long real = System.currentTimeMillis() - start;
			if (real > 20000)
				throw new AssertionError("timed out waiting for " + what);
			step.run();
			ShadowLooper.idleMainLooper();
			Thread.sleep(Math.max(2, SystemClock.uptimeMillis() - clock - real));
		}
	}

	/** The alert dialog shown last, once the posted dialogs are shown. */
	public static AlertDialog alert() {
		ShadowLooper.idleMainLooper();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Its message. */
	public static String message() {
		return shadowOf(alert()).getMessage().toString();
	}

	/** Taps yes or no on the question shown last. */
	public static void answer(boolean yes) {
		alert().getButton(yes ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** Types the text into the text dialog shown last and taps its first button (OK). */
	public static void enter(String text) {
		ShadowLooper.idleMainLooper();
		View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		find(root, EditText.class).setText(text);
		find(root, Button.class).performClick();
		ShadowLooper.idleMainLooper();
	}

	private static <T extends View> T find(View v, Class<T> type) {
		if (type.isInstance(v))
			return type.cast(v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				T found = find(((ViewGroup) v).getChildAt(i), type);
				if (found != null)
					return found;
			}
		return null;
	}

	/** Centre of a sprite. */
	public static float[] at(Sprite s) {
		return new float[] {s.getCenterX(), s.getCenterY()};
	}

	/** Centre of a list's item, on screen. */
	public static float[] at(ScrollList list, Item item) {
		float left = (Float) field(list, "left2"), top = (Float) field(list, "top2");
		return new float[] {left + item.posX + item.width / 2, top + item.posY + item.height / 2};
	}
}
