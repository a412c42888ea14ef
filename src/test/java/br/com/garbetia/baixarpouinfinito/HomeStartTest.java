/*
 * Robolectric tests of starting a game. Tapping the stat bars opens the stats panel, and the name
 * prompt refuses a blank name but saves a given one. A logout through syncState starts a new game
 * that asks for a name again, and a hungry saved pet gets a notification. find and enterName drive
 * the platform dialog that asks for the name by walking its view tree. The notification test
 * changes the JVM-wide default time zone and restores it in finally, so later tests do not see the
 * change.
 */
package br.com.garbetia.baixarpouinfinito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import br.com.garbetia.baixarpouinfinito.config.screens.room.RoomScreen;
import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.online.ApiClient;
import br.com.garbetia.baixarpouinfinito.room.RoomView;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Starting a game: the stats panel, a new game, the pet's name and the status notifications. */
@RunWith(ApacheHttpRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class HomeStartTest {

	/**
	 * Depth-first search that returns the first view of the given type, also matching its text
	 * when text is non-null; a text match casts to TextView, so text suits only TextView types.
	 * Returns null if nothing matches.
	 */
	private static <T extends View> T find(View v, Class<T> type, String text) {
		if (type.isInstance(v) && (text == null || ((android.widget.TextView) v).getText().toString().equals(text)))
			return type.cast(v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				T found = find(((ViewGroup) v).getChildAt(i), type, text);
				if (found != null)
					return found;
			}
		return null;
	}

	/** Types a name into the name prompt (dialog 10) and presses OK. */
	private static void enterName(App app, String name) {
		Dialog prompt = ShadowDialog.getLatestDialog();
		View root = prompt.getWindow().getDecorView();
		// Uses the first EditText in the dialog and the button labelled with the app's OK string.
		find(root, EditText.class, null).setText(name);
		find(root, Button.class, app.getString(R.string.ok)).performClick();
	}

	@Test
	public void statBarsOpenTheStatsPanelOnce() {
		App app = Play.start();
		AppView view = app.currentView;
		view.handleTap(200, 38);
		Play.frames(view, 1);
		assertTrue(view.screen instanceof RoomScreen);
		ScrollList panel = (ScrollList) view.screen;
		assertEquals(4, panel.items.size());
		// A second tap on the bars leaves the same panel open rather than opening another.
		view.handleTap(300, 38);
		assertTrue(view.screen == panel);
	}

	@Test
	public void firstRunAsksTheNameAndKeepsAskingUntilOneIsGiven() throws Exception {
		App app = Play.start();
		// A name of only spaces is refused: the prompt stays shown and the nickname stays empty.
		enterName(app, "   ");
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("", app.nickname);

		enterName(app, "Bolinha");
		assertEquals("Bolinha", app.nickname);
		assertEquals("Bolinha", app.session.name);
		// Saving runs in the background, so the test waits up to 2 s (100 × 20 ms) for the state
		// key before reading the nickname.
		for (int i = 0; i < 100 && !PreferenceManager.getDefaultSharedPreferences(app).contains("state"); i++)
			Thread.sleep(20);
		assertEquals("Bolinha", PreferenceManager.getDefaultSharedPreferences(app).getString("nickname", ""));
	}

	@Test
	public void logoutStartsANewGameThatAsksForANameAgain() {
		App app = Play.start();
		enterName(app, "Bolinha");
		app.gameState.addCoins(50, app.currentView);
		// The server answers the logout at once.
		app.session = new ApiClient(app, "s1") {
			@Override
			public void logout(Action complete) {
				complete.run();
			}
		};
		// Kept to check that the logout replaces the room with a new one.
		RoomView before = (RoomView) app.currentView;

		app.syncState();
		RoomView room = (RoomView) Play.current(app);
		assertNotSame(before, room);
		assertEquals(1, room.getSection());
		assertEquals(0, app.gameState.wallet.getCoins());
		assertEquals("", app.nickname);
		assertEquals("", app.session.name);
		enterName(app, "Nova");
		assertEquals("Nova", app.nickname);
	}

	@Test
	public void aHungrySavedPetIsNotified() throws Exception {
		// The notifier keeps quiet at night; pick a zone where it is midday now.
		TimeZone zone = TimeZone.getDefault();
		int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
		// The offset (36 − utcHour) mod 24 puts local time near noon; for example, utcHour 5 gives
		// GMT+07:00, and 5 + 7 = 12.
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT+%02d:00", (36 - utcHour) % 24)));
		try {
			App app = Play.start();
			app.gameState.hunger = 10;
			PreferencesSaver saver = new PreferencesSaver(app, false, false, false, null);
			saver.start();
			saver.join();

			// Saving starts NotificationsService, and the test runs its start command itself.
			Intent started = shadowOf(app).getNextStartedService();
			assertEquals(NotificationsService.class.getName(), started.getComponent().getClassName());
			Robolectric.buildService(NotificationsService.class, started).create().startCommand(0, 1);
			NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
			List<Notification> posted = shadowOf(manager).getAllNotifications();
			// Polls up to 8 s (400 × 20 ms), since the notification is posted asynchronously.
			for (int i = 0; i < 400 && posted.isEmpty(); i++) {
				Thread.sleep(20);
				posted = shadowOf(manager).getAllNotifications();
			}
			// Exactly one notification is posted, with the food icon and the first hunger ticker
			// text.
			assertEquals(1, posted.size());
			assertEquals(R.drawable.food, posted.get(0).icon);
			assertEquals(app.getString(R.string.notif_pou_hungry_1), posted.get(0).tickerText.toString());
		} finally {
			TimeZone.setDefault(zone);
		}
	}
}
