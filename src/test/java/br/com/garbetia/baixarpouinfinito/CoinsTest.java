package br.com.garbetia.baixarpouinfinito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import br.com.garbetia.baixarpouinfinito.menu.links.AppButton;
import br.com.garbetia.baixarpouinfinito.menu.links.DeveloperButton;
import br.com.garbetia.baixarpouinfinito.menu.links.FacebookButton;
import br.com.garbetia.baixarpouinfinito.network2.coins.CoinsDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(ApacheHttpRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class CoinsTest {
	/**
	 * The coin icon opens the get-coins list; a link opens its page and pays its coins when the
	 * player comes back, once: the social link and the app link each pay 500.
	 */
	@Test
	public void linksPayTheirCoinsOnceOnReturn() {
		ActivityController<App> game = Robolectric.buildActivity(App.class).setup();
		App app = game.get();
		AppView view = Play.layout(app.currentView);
		Play.frames(view, 1);
		int coins = app.gameState.wallet.getCoins();
		Taps.icon(view, "coinSprite");
		assertEquals(CoinsDialog.class, view.screen.getClass());
		assertEquals("[FacebookButton, baixarpouinfinito, AppButton, DeveloperButton]", MenusTest.names(view));

		assertEquals("http://facebook.com/exampledeveloper", follow(game, FacebookButton.class));
		assertEquals(coins + 500, app.gameState.wallet.getCoins());
		assertEquals("https://links.example/developer", follow(game, DeveloperButton.class));
		assertEquals(coins + 500, app.gameState.wallet.getCoins());
		assertFalse(app.pendingCoinReward);

		assertEquals("https://links.example/app", follow(game, AppButton.class));
		assertEquals(coins + 1000, app.gameState.wallet.getCoins());
		follow(game, AppButton.class);
		assertEquals(coins + 1000, app.gameState.wallet.getCoins());
	}

	/** Taps the row, leaves for the page it opens and comes back; returns the page's address. */
	private static String follow(ActivityController<App> game, Class<? extends br.com.garbetia.baixarpouinfinito.graphics.widget.Item> row) {
		App app = game.get();
		Taps.row(app.currentView, row);
		String url = shadowOf(app).getNextStartedActivity().getDataString();
		game.pause().resume();
		return url;
	}
}
