/*
 * Robolectric tests for the rewarded video offered on the game-over dialog and for the banner ad.
 * playUntilGameOver drives the app with taps and frame steps from the room into a game and on to
 * its game-over dialog, and both tests build on it. They also rely on the static availability
 * switches of RewardedVideoAd and BannerAd, which noAds turns off before each test so that each
 * test opts in explicitly. bannerShowing drains the main looper first, so that work posted there
 * has run before the banner's state is read.
 */
package br.com.garbetia.baixarpouinfinito;

import static org.junit.Assert.*;

import br.com.garbetia.baixarpouinfinito.ads.BannerAd;
import br.com.garbetia.baixarpouinfinito.ads.RewardedVideoAd;
import br.com.garbetia.baixarpouinfinito.game.GameOverDialog;
import br.com.garbetia.baixarpouinfinito.graphics.element.Button2;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.MessageDialog;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network2.menu.Coins;
import br.com.garbetia.baixarpouinfinito.room.RoomView;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;

/** The rewarded video after a game and the banner (MessageHandler 12/13). */
@RunWith(ApacheHttpRunner.class)
public class AdsTest {
	@Before
	public void noAds() {
		RewardedVideoAd.setVideoAvailable(false);
		BannerAd.setAvailable(false);
	}

	/**
	 * Taps the middle of a Button2, worked out from its x, y, width and height, or otherwise the
	 * centre of a Sprite, then steps one frame; any other object type fails the cast.
	 */
	static void tap(AppView v, Object sprite) {
		if (sprite instanceof Button2) {
			Button2 b = (Button2) sprite;
			v.handleTap(b.x + b.width / 2, b.y + b.height / 2);
		} else
			v.handleTap(((Sprite) sprite).getCenterX(), ((Sprite) sprite).getCenterY());
		Play.frames(v, 1);
	}

	/** From the room: game room, games list, the jetpack game; plays it until the pet falls. */
	static AppView playUntilGameOver(App app) throws Exception {
		RoomView room = (RoomView) app.currentView;
		while (room.getSection() != 4) {
			tap(room, BillingTest.field(room, "nextButton"));
			Play.frames(room, 40);
		}
		tap(room, BillingTest.field(room, "joystickSprite"));
		ScrollList list = (ScrollList) room.screen;
		// Iterates over a copy so that a tap which changes the list's items does not disturb the
		// loop; only the game whose rank is 25 is tapped.
		for (Item it : new ArrayList<>(list.items))
			if (((br.com.garbetia.baixarpouinfinito.game2.GameState) BillingTest.field(it, "gameState")).getGameInfo().getRank() == 25)
				BillingTest.tapRow(room, list, it, it.width / 2, it.height / 2);
		AppView game = Play.current(app);
		Play.frames(game, 2);
		tap(game, BillingTest.field(game.screen, "playButton"));
		game.isPanelTouched(game.centerX, game.centerY);
		game.cancelDrag(game.centerX, game.centerY);
		// Waits up to 600 frames for a screen to appear in the game view, then steps 70 more
		// frames.
		for (int i = 0; i < 600 && game.screen == null; i++)
			Play.frames(game, 1);
		Play.frames(game, 70);
		// Closes each dialog in front until the game-over dialog is the screen.
		while (!(game.screen instanceof GameOverDialog))
			tap(game, BillingTest.field(game.screen, "closeButton"));
		return game;
	}

	static boolean bannerShowing(App app) throws Exception {
		ShadowLooper.idleMainLooper();
		return ((BannerAd) BillingTest.field(app, "bannerAd")).isShowing();
	}

	@Test
	public void gameOverVideoPaysCoinsOnceAndBannerFollowsTheDialog() throws Exception {
		RewardedVideoAd.setVideoAvailable(true);
		BannerAd.setAvailable(true);
		App app = Play.start();
		AppView game = playUntilGameOver(app);
		GameOverDialog over = (GameOverDialog) game.screen;
		assertTrue(bannerShowing(app));

		// Availability is switched off before watching, so once this reward is paid no second
		// video is ready.
		RewardedVideoAd.setVideoAvailable(false);
		int coins = app.gameState.wallet.getCoins();
		tap(game, BillingTest.field(over, "videoIcon"));
		// Watching shows a message dialog and hides the banner; its action button returns to the
		// same game-over dialog, with the video icon gone and exactly one reward paid.
		assertTrue(game.screen instanceof MessageDialog);
		assertFalse(bannerShowing(app));
		tap(game, BillingTest.field(game.screen, "actionButton"));
		ShadowLooper.idleMainLooper();
		assertSame(over, game.screen);
		assertNull(BillingTest.field(over, "videoIcon"));
		assertEquals(coins + Coins.videoRewardAmount(), app.gameState.wallet.getCoins());

		// No video left: asking again pays nothing.
		assertFalse(app.isRewardReady());
		app.showRewardVideo();
		ShadowLooper.idleMainLooper();
		assertEquals(coins + Coins.videoRewardAmount(), app.gameState.wallet.getCoins());
	}

	@Test
	public void noVideoMeansNoOfferAndPaidAdRemovalKeepsTheBannerOff() throws Exception {
		BannerAd.setAvailable(true);
		App app = Play.start();
		// With ads disabled, the banner stays hidden even though one is available; no video is
		// offered because noAds left videos off.
		app.adsDisabled = true;
		AppView game = playUntilGameOver(app);
		assertNull(BillingTest.field(game.screen, "videoIcon"));
		assertFalse(bannerShowing(app));
		app.adsDisabled = false;
		// Turning ads back on and asking for the banner shows it, so the flag alone kept it off.
		app.showBannerAd();
		assertTrue(bannerShowing(app));
	}
}
