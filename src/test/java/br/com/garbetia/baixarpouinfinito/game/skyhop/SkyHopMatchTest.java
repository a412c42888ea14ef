package br.com.garbetia.baixarpouinfinito.game.skyhop;

import static br.com.garbetia.baixarpouinfinito.game.GamePlay.call;
import static br.com.garbetia.baixarpouinfinito.game.GamePlay.field;
import static br.com.garbetia.baixarpouinfinito.game.lobby.LocalPlay.await;
import static org.junit.Assert.assertEquals;

import android.util.SparseBooleanArray;
import br.com.garbetia.baixarpouinfinito.ApacheHttpRunner;
import br.com.garbetia.baixarpouinfinito.game.lobby.LocalPlay;
import br.com.garbetia.baixarpouinfinito.game.lobby.MultiplayerLobby;
import br.com.garbetia.baixarpouinfinito.graphics.EncodedCounter;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

@RunWith(ApacheHttpRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class SkyHopMatchTest {
	@After
	public void close() {
		LocalPlay.close();
	}

	/**
	 * A match over Wi-Fi on loopback, from the lobby: each hops onto a ground and sees the other one
	 * row up; then each hops into a gap, and both lobbies show the same scores. Nine more rounds
	 * follow, started again from the host's lobby, with the guest or the host falling first by turns.
	 */
	@Test
	public void twoPlayersOverWifi() throws Exception {
		LocalPlay net = LocalPlay.matched(20);
		SkyHopGameView host = (SkyHopGameView) net.host, guest = (SkyHopGameView) net.guest;
		SkyHopEntity guestAtHost = (SkyHopEntity) net.players.get(0), hostAtGuest = (SkyHopEntity) field(guest, "primaryPlayer");
		jump(net, host, true);
		jump(net, guest, true);
		await("each to see the other a row up", () -> guestAtHost.rowCounter.getValue() == 1 && hostAtGuest.rowCounter.getValue() == 1, () -> net.both(1));
		for (int round = 0; round < 10; round++) {
			if (round > 0) {
				// the lobby takes no touches for a moment after the results
				net.frames(host, 100);
				net.tap(host, LocalPlay.at((Sprite) field(host.screen, "startButton")));
				await("the next round", () -> guest.screen == null, () -> net.both(1));
			}
			fall(net, round % 2 == 0 ? guest : host);
			fall(net, round % 2 == 0 ? host : guest);
			await("the results", () -> host.screen instanceof MultiplayerLobby && guest.screen instanceof MultiplayerLobby, () -> net.both(1));
			assertEquals(score(guest), guestAtHost.teamScores.getValue());
			assertEquals(score(host), hostAtGuest.teamScores.getValue());
		}
	}

	private static int score(SkyHopGameView view) {
		return ((EncodedCounter) field(view, "scoreCounter")).getValue();
	}

	static int col(SkyHopGameView v) {
		return ((EncodedCounter) field(v, "localColumn")).getValue();
	}

	/** A hop onto a ground of the next row (or into a gap), once hopping is possible; returns once made. */
	private static void jump(LocalPlay net, SkyHopGameView view, boolean toGround) throws Exception {
		await("a jump to be possible", () -> (Boolean) field(view, "localCanJump"), () -> net.both(1));
		int column = col(view);
		boolean left = ground(view, column + 3) == toGround;
		net.tap(view, new float[] {left ? 100 : 380, 600});
		await("the jump", () -> col(view) != column, () -> net.both(1));
	}

	/** Hops up until a gap is in reach, then into it; returns early once the round is over. */
	private static void fall(LocalPlay net, SkyHopGameView view) throws Exception {
		for (boolean gap = false; !gap;) {
			await("a jump to be possible", () -> (Boolean) field(view, "localCanJump") || view.screen != null, () -> net.both(1));
			if (view.screen != null)
				return;
			gap = !ground(view, col(view) + 3) || !ground(view, col(view) + 4);
			jump(net, view, !gap);
		}
	}

	private static boolean ground(SkyHopGameView view, int target) {
		int column = ((EncodedCounter) field(view, "localColumn")).getValue();
		int row = (Integer) call(view, "rowForHeight", column) + 1;
		return ((SparseBooleanArray) field(view, "occupiedColumns")).get(target)
				&& !(Boolean) call(view, "isBlockedLanding", row, (Integer) call(view, "columnOffset", target, row));
	}
}
