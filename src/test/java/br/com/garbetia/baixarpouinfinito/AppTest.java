/*
 * Checks one start-to-restart cycle of the App activity. A fresh start shows the room, and a
 * PreferencesSaver run writes the serialized game state to the default shared preferences. That
 * string loads back into a GameState that serializes identically, and a new activity reads the
 * same coin count. Finally, a saved state changed outside the app is treated as damaged on start
 * and replaced by a reset game's coins.
 */
package br.com.garbetia.baixarpouinfinito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.room.RoomView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

@RunWith(ApacheHttpRunner.class)
public class AppTest {
	@Test
	public void startMakesStateShowsRoomAndSavesWhatLoadsBack() throws Exception {
		App app = Robolectric.buildActivity(App.class).setup().get();
		assertTrue(app.currentView instanceof RoomView);

		app.gameState.addCoins(7, app.currentView);
		// The saver runs on its own thread; join waits for it so the preferences hold the state
		// before they are read.
		PreferencesSaver saver = new PreferencesSaver(app, false, false, false, null);
		saver.start();
		saver.join();
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(app);
		String saved = sp.getString("state", "");
		assertEquals(app.gameState.serialize(false), saved);

		GameState loaded = new GameState(false);
		assertTrue(loaded.load(saved, sp.getInt("version", 0), sp.getInt("revision", 0)));
		assertEquals(saved, loaded.serialize(false));

		App again = Robolectric.buildActivity(App.class).setup().get();
		assertEquals(app.gameState.wallet.getCoins(), again.gameState.wallet.getCoins());
		assertTrue(again.currentView instanceof RoomView);
		ShadowLooper.idleMainLooper();

		// a state edited by hand no longer matches its check: it loads as a damaged save, a new game
		loaded.addCoins(1000, null);
		sp.edit().putString("state", loaded.serialize(false)).commit();
		App edited = Robolectric.buildActivity(App.class).setup().get();
		assertEquals(new GameState(false).reset().wallet.getCoins(), edited.gameState.wallet.getCoins());
		ShadowLooper.idleMainLooper();
	}
}
