package br.com.garbetia.baixarpouinfinito.game.waterhop;

import static br.com.garbetia.baixarpouinfinito.game.GamePlay.call;
import static br.com.garbetia.baixarpouinfinito.game.GamePlay.field;
import static br.com.garbetia.baixarpouinfinito.game.lobby.LocalPlay.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.com.garbetia.baixarpouinfinito.ApacheHttpRunner;
import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.Play;
import br.com.garbetia.baixarpouinfinito.game.GamePlay;
import br.com.garbetia.baixarpouinfinito.game2.GameState;
import br.com.garbetia.baixarpouinfinito.game.lobby.LocalPlay;
import br.com.garbetia.baixarpouinfinito.game.lobby.MultiplayerLobby;
import br.com.garbetia.baixarpouinfinito.graphics.EncodedCounter;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import java.util.ArrayList;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

@RunWith(ApacheHttpRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class WaterHopGameViewTest {
	@After
	public void close() {
		LocalPlay.close();
	}

	/** Alone, from the list: two hops, then the pad sinks; the score is the best and pays its coins. */
	@Test
	public void playedFromTheListUntilThePadSinks() throws Exception {
		App app = Play.start();
		Play.frames(app.currentView, 1);
		int coins = app.gameState.wallet.getCoins();
		WaterHopGameView view = (WaterHopGameView) GamePlay.start(app, 19);
		LocalPlay alone = new LocalPlay(app);
		hop(alone, view);
		hop(alone, view);
		GamePlay.finish(view, 400);
		int score = ((EncodedCounter) field(view, "scoreCounter")).getValue();
		assertTrue(score >= 2);
		assertEquals(score, ((GameState) app.gameState.games.get(19)).hitScore.get());
		assertEquals(coins + ((EncodedCounter) field(view, "pointsCounter")).getValue(), app.gameState.wallet.getCoins());
	}

	/**
	 * A match over Wi-Fi on loopback: found, joined and started from the lobby; the host hops
	 * twice and the guest once, each sees the other's hops; when both pads have sunk, both lobbies
	 * show the same scores and winners. The lobby shown with the result starts the next round.
	 */
	@Test
	public void twoPlayersOverWifi() throws Exception {
		LocalPlay net = LocalPlay.matched(19);
		WaterHopGameView host = (WaterHopGameView) net.host, guest = (WaterHopGameView) net.guest;
		hop(net, host);
		hop(net, host);
		hop(net, guest);
		WaterHopItem guestAtHost = (WaterHopItem) net.players.get(0), hostAtGuest = (WaterHopItem) field(guest, "primaryPlayer");
		await("each to see the other's hops", () -> guestAtHost.shape.getValue() == 1 && hostAtGuest.shape.getValue() == 2, () -> net.both(1));
		await("the results", () -> host.screen instanceof MultiplayerLobby && guest.screen instanceof MultiplayerLobby, () -> net.both(1));

		int hostScore = ((EncodedCounter) field(host, "scoreCounter")).getValue(), guestScore = ((EncodedCounter) field(guest, "scoreCounter")).getValue();
		assertEquals(guestScore, guestAtHost.teamScores.getValue());
		assertEquals(hostScore, hostAtGuest.teamScores.getValue());
		boolean hostWon = hostScore >= guestScore, guestWon = guestScore >= hostScore;
		ArrayList<?> hostWinners = (ArrayList<?>) field(host.screen, "selectedPlayers"), guestWinners = (ArrayList<?>) field(guest.screen, "selectedPlayers");
		assertEquals(hostWon, hostWinners.contains(field(net.lobby, "localPlayer")));
		assertEquals(guestWon, hostWinners.contains(guestAtHost));
		assertEquals(hostWon, guestWinners.contains(hostAtGuest));
		assertEquals(hostWon ? 1 : 0, hostAtGuest.bonuses.getValue());

		// a second round from the lobby shown with the result
		net.frames(host, 100);
		net.tap(host, LocalPlay.at((Sprite) field(host.screen, "startButton")));
		await("the second round", () -> (Boolean) field(guest, "started") && (Boolean) field(host, "started") && host.screen == null && guest.screen == null, () -> net.both(1));
		hop(net, guest);
		await("the host to see it", () -> guestAtHost.shape.getValue() == 1, () -> net.both(1));
	}

	/** A hop onto a pad of the next column; returns once landed. */
	private static void hop(LocalPlay net, WaterHopGameView view) throws Exception {
		int column = (Integer) field(view, "localColumn");
		Runnable frame = () -> net.frames(view, 1);
		await("the next column", () -> (Boolean) call(view, "isKnown", column + 1), frame);
		int lane = 0;
		while (call(view, "padAt", column + 1, lane) == null)
			lane++;
		float top = (Float) field(view, "laneTop"), height = (Float) field(view, "laneHeight");
		net.tap(view, new float[] {240, top + (lane + 0.5f) * height});
		await("the landing", () -> (Integer) field(view, "localColumn") == column + 1 && (Boolean) field(view, "localLanded"), frame);
	}
}
