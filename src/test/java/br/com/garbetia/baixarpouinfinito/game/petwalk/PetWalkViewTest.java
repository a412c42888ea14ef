package br.com.garbetia.baixarpouinfinito.game.petwalk;

import static br.com.garbetia.baixarpouinfinito.game.GamePlay.field;
import static br.com.garbetia.baixarpouinfinito.game.lobby.LocalPlay.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.com.garbetia.baixarpouinfinito.ApacheHttpRunner;
import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.Play;
import br.com.garbetia.baixarpouinfinito.game.GamePlay;
import br.com.garbetia.baixarpouinfinito.game.lobby.LocalPlay;
import br.com.garbetia.baixarpouinfinito.game.lobby.MultiplayerLobby;
import br.com.garbetia.baixarpouinfinito.game2.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.EncodedCounter;
import java.util.ArrayList;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

@RunWith(ApacheHttpRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class PetWalkViewTest {
	@After
	public void close() {
		LocalPlay.close();
	}

	/** Alone, from the list: the first obstacle is tapped away, the pet trips on the next; the score is the best. */
	@Test
	public void playedFromTheListUntilATrip() throws Exception {
		App app = Play.start();
		Play.frames(app.currentView, 1);
		PetWalkView view = (PetWalkView) GamePlay.start(app, 24);
		LocalPlay alone = new LocalPlay(app);
		clear(alone, view);
		GamePlay.finish(view, 1000);
		assertEquals(1, ((EncodedCounter) field(view, "scoreCounter")).getValue());
		assertEquals(1, ((GameState) app.gameState.games.get(24)).hitScore.get());
	}

	/** A walk over Wi-Fi: each clears an obstacle and sees the other's score; both trip and the lobbies show the result. */
	@Test
	public void twoPlayersOverWifi() throws Exception {
		LocalPlay net = LocalPlay.matched(24);
		PetWalkView host = (PetWalkView) net.host, guest = (PetWalkView) net.guest;
		PetWalkPet guestAtHost = (PetWalkPet) net.players.get(0), hostAtGuest = (PetWalkPet) field(guest, "primaryPlayer");
		clear(net, host);
		clear(net, guest);
		await("each to see the other's score", () -> guestAtHost.teamScores.getValue() == 1 && hostAtGuest.teamScores.getValue() == 1, () -> net.both(1));
		await("the results", () -> host.screen instanceof MultiplayerLobby && guest.screen instanceof MultiplayerLobby, () -> net.both(1));
		// one obstacle each: both won
		assertTrue(((ArrayList<?>) field(guest.screen, "selectedPlayers")).contains(hostAtGuest));
		assertTrue(((ArrayList<?>) field(host.screen, "selectedPlayers")).contains(guestAtHost));
	}

	/** The host trips first and the guest walks on: the host still sends obstacles, the guest trips on one and the walk ends. */
	@Test
	public void hostTripsFirst() throws Exception {
		LocalPlay net = LocalPlay.matched(24);
		PetWalkView host = (PetWalkView) net.host, guest = (PetWalkView) net.guest;
		PetWalkPet guestAtHost = (PetWalkPet) net.players.get(0);
		await("the host to trip", () -> host.playerFinished, () -> {
			net.both(1);
			clearNear(net, guest);
		});
		// the guest clears every obstacle sent so far, then stops tapping
		float last = (Float) field(host, "lastObstacleX");
		await("the guest past them", () -> (Float) field(guest, "distance") > last, () -> {
			net.both(1);
			clearNear(net, guest);
		});
		await("the results", () -> host.screen instanceof MultiplayerLobby && guest.screen instanceof MultiplayerLobby, () -> net.both(1));
		assertTrue(guest.playerFinished);
		assertTrue(((ArrayList<?>) field(host.screen, "selectedPlayers")).contains(guestAtHost));
	}

	/** Taps away every obstacle of the view that is less than 250 pixels ahead. */
	private static void clearNear(LocalPlay net, PetWalkView view) {
		PetWalkScreen[] obstacles = (PetWalkScreen[]) field(view, "obstacles");
		float[] xs = (float[]) field(view, "obstacleX");
		for (int i = 0; i < obstacles.length; i++)
			if (obstacles[i].counter > 0 && xs[i] - (Float) field(view, "distance") < 250)
				tapAway(net, view, i);
	}

	/** Taps the nearest obstacle as often as it takes to clear it, once it is on screen. */
	private static void clear(LocalPlay net, PetWalkView view) throws Exception {
		Runnable frame = () -> net.frames(view, 1);
		PetWalkScreen[] obstacles = (PetWalkScreen[]) field(view, "obstacles");
		float[] xs = (float[]) field(view, "obstacleX");
		int[] nearest = new int[1];
		await("an obstacle in sight", () -> {
			nearest[0] = -1;
			for (int i = 0; i < obstacles.length; i++)
				if (obstacles[i].counter > 0 && (nearest[0] < 0 || xs[i] < xs[nearest[0]]))
					nearest[0] = i;
			return nearest[0] >= 0 && xs[nearest[0]] - (Float) field(view, "distance") < 250;
		}, frame);
		tapAway(net, view, nearest[0]);
	}

	/** Taps obstacle i as often as it takes to clear it. */
	private static void tapAway(LocalPlay net, PetWalkView view, int i) {
		PetWalkScreen obstacle = ((PetWalkScreen[]) field(view, "obstacles"))[i];
		float[] xs = (float[]) field(view, "obstacleX");
		for (int taps = 0; taps < 3 && obstacle.counter > 0; taps++) {
			float x = (Float) field(view, "companionX") + xs[i] - (Float) field(view, "distance");
			net.tap(view, new float[] {x, (Float) field(view, "groundY") - obstacle.halfHeight});
		}
	}
}
