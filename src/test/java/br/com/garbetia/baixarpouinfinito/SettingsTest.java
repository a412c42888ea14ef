/*
 * Four tests change settings and check both the running App and what is saved. Settings are opened
 * either from the info menu through openSettings or from a game's pause menu, and options are
 * changed by tapping their rows. saved() starts a sync and then polls the default
 * SharedPreferences, because the write completes later. Each next start is a fresh activity built
 * by Robolectric, so it can only see the options through those preferences. The colour test sets
 * the static ColorPalette.listener and clears it at the end.
 */
package br.com.garbetia.baixarpouinfinito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import br.com.garbetia.baixarpouinfinito.colors.GameColorsOption;
import br.com.garbetia.baixarpouinfinito.config.ui.phone.SettingsButton;
import br.com.garbetia.baixarpouinfinito.game.ColorPalette;
import br.com.garbetia.baixarpouinfinito.game.GamePauseMenu;
import br.com.garbetia.baixarpouinfinito.game.GamePlay;
import br.com.garbetia.baixarpouinfinito.game.GameView;
import br.com.garbetia.baixarpouinfinito.graphics.element.Button2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.language.LanguageOption;
import br.com.garbetia.baixarpouinfinito.settings.MusicOption;
import br.com.garbetia.baixarpouinfinito.settings.NotificationsOption;
import br.com.garbetia.baixarpouinfinito.settings.SettingsScreen;
import br.com.garbetia.baixarpouinfinito.settings.SoundOption;
import br.com.garbetia.baixarpouinfinito.sound.SoundPlayer;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(ApacheHttpRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class SettingsTest {
	/** Info menu, Settings: sound off and notifications off are saved and apply at the next start. */
	@Test
	public void soundAndNotificationsSavedAndApplied() throws Exception {
		App app = openSettings();
		Taps.row(app.currentView, SoundOption.class);
		Taps.row(app.currentView, NotificationsOption.class);
		// volume is read by reflection as a boxed Float, so it is compared with 0f rather than 0.
		assertEquals(0f, Taps.field(SoundPlayer.class, app.musicPlayer, "volume"));
		saved(app, "disableNotifications", "true");

		// Built without Play.start, so this App is not laid out; openSettings(next) does that
		// later.
		App next = Robolectric.buildActivity(App.class).setup().get();
		assertTrue(next.muteSound);
		assertTrue(next.disableNotifications);
		assertEquals(0f, Taps.field(SoundPlayer.class, next.musicPlayer, "volume"));
		Taps.row(openSettings(next).currentView, SoundOption.class);
		// A second tap turns the sound back to 1f, so SoundOption toggles starting from the state
		// loaded from the preferences.
		assertEquals(1f, Taps.field(SoundPlayer.class, next.musicPlayer, "volume"));
	}

	/** In a game, the menu key's pause menu, Settings (no language there): Music off silences the game's music. */
	@Test
	public void musicOffInGameSilencesTheMusic() throws Exception {
		final MediaPlayer[] music = new MediaPlayer[1];
		// MediaInfo(60000, 0) gives every source a 60000 ms duration and no preparation delay, so
		// the game's music can start at once.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		// Keeps the last MediaPlayer created; the array lets the lambda store it.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> music[0] = player);
		App app = Play.start();
		GameView game = GamePlay.start(app, 5);
		assertTrue(music[0].isPlaying());
		// The menu key goes to the activity as a key-down event, and the running game view then
		// shows GamePauseMenu.
		app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertTrue(game.screen instanceof GamePauseMenu);
		press(game, (Button2) Taps.field(GamePauseMenu.class, game.screen, "settingsButton"));
		for (Item it : ((SettingsScreen) game.screen).items)
			assertFalse(it instanceof LanguageOption);
		Taps.row(game, MusicOption.class);
		assertTrue(app.muteMusic);
		// The shadow's left volume must be exactly 0 (delta 0).
		assertEquals(0f, ((ShadowMediaPlayer) Shadow.extract(music[0])).getLeftVolume(), 0);
	}

	/** Settings, Language, Deutsch: the locale changes at once and again at the next start. */
	@Test
	public void languageChosenIsSavedAndApplied() throws Exception {
		App app = openSettings();
		Taps.row(app.currentView, LanguageOption.class);
		// Until a language is chosen, the configuration locale is English.
		assertEquals("en", app.getResources().getConfiguration().locale.getLanguage());
		// Row 4 of the language list is tapped through Taps.row, which assumes the list is not
		// scrolled, so the row must already be in sight.
		Taps.row(app.currentView, ((ScrollList) app.currentView.screen).items.get(4));
		assertEquals(Locale.GERMAN, app.getResources().getConfiguration().locale);
		saved(app, "pL", "de");

		Configuration config = app.getResources().getConfiguration();
		// Puts the shared Resources back to US English, so German at the next start can only come
		// from the saved "pL" value.
		config.locale = Locale.US;
		app.getResources().updateConfiguration(config, null);
		App next = Robolectric.buildActivity(App.class).setup().get();
		assertEquals(Locale.GERMAN, next.getResources().getConfiguration().locale);
	}

	/** Settings, Game colours, the second palette: chosen, shown back in settings, told to the game, saved. */
	@Test
	public void gameColoursChosenShownAndSaved() throws Exception {
		App app = openSettings();
		SettingsScreen settings = (SettingsScreen) app.currentView.screen;
		final int[] told = new int[1];
		// stands in for a running game's CoinAnimation, which redraws its tiles in the new colours
		ColorPalette.listener = () -> told[0]++;
		Taps.row(app.currentView, GameColorsOption.class);
		// Row 1 is the second palette, which is stored as gameColors 2.
		Taps.row(app.currentView, ((ScrollList) app.currentView.screen).items.get(1));
		assertEquals(2, app.gameColors);
		assertEquals(1, told[0]);
		// Choosing a palette returns to the same SettingsScreen object instead of opening a new
		// one.
		assertSame(settings, app.currentView.screen);
		Paint[] shown = (Paint[]) Taps.field(GameColorsOption.class, settings.items.get(4), "swatchPaints");
		// Adding 0xff000000 to an RGB value below 0x1000000 sets full alpha, e.g. 0x336699 becomes
		// 0xff336699, which is how the swatch paint holds the first palette colour.
		assertEquals(0xff000000 + ColorPalette.getPalette(2)[0], shown[0].getColor());
		saved(app, "gameColors", "2");
		// Resets the static listener so it does not count for later tests.
		ColorPalette.listener = null;
	}

	private static App openSettings() {
		return openSettings(Play.start());
	}

	private static App openSettings(App app) {
		// Needed when the App was built directly by Robolectric; after Play.start it only repeats
		// the layout.
		Play.layout(app.currentView);
		Play.frames(app.currentView, 1);
		Taps.icon(app.currentView, "pouSprite");
		Taps.row(app.currentView, SettingsButton.class);
		return app;
	}

	private static void press(AppView view, Button2 b) {
		Taps.tap(view, b.x + b.width / 2, b.y + b.height / 2);
	}

	/** Saves as leaving the game does, and checks the saved setting. */
	private static void saved(App app, String key, String value) throws InterruptedException {
		app.startSync(false, false, false, false, null);
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(app);
		// Polls up to 250 times at 20 ms, about five seconds; String.valueOf makes a stored
		// boolean true and the string "true" compare alike, and a missing key reads as "null".
		for (int i = 0; i < 250 && !value.equals(String.valueOf(sp.getAll().get(key))); i++)
			Thread.sleep(20);
		assertEquals(value, String.valueOf(sp.getAll().get(key)));
	}
}
