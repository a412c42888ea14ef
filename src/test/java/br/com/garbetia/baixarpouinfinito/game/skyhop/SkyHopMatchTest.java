package br.com.garbetia.baixarpouinfinito.game.skyhop;

import static br.com.garbetia.baixarpouinfinito.game.GamePlay.call;
import static br.com.garbetia.baixarpouinfinito.game.GamePlay.field;
import static br.com.garbetia.baixarpouinfinito.game.lobby.LocalPlay.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.SparseBooleanArray;
import br.com.garbetia.baixarpouinfinito.ApacheHttpRunner;
import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.Play;
import br.com.garbetia.baixarpouinfinito.game.lobby.LocalPlay;
import br.com.garbetia.baixarpouinfinito.game.lobby.MultiplayerLobby;
import br.com.garbetia.baixarpouinfinito.graphics.EncodedCounter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

@RunWith(ApacheHttpRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class SkyHopMatchTest {
	@Test
	public void twoPlayersOverWifi() throws Exception {
		App app = Play.start();
		Play.frames(app.currentView, 1);
		LocalPlay net = new LocalPlay(app);
		net.match(20);
		SkyHopGameView host = (SkyHopGameView) net.host, guest = (SkyHopGameView) net.guest;
		SkyHopEntity guestAtHost = (SkyHopEntity) net.players.get(0), hostAtGuest = (SkyHopEntity) field(guest, "primaryPlayer");
		System.out.println("host col " + col(host) + " guest col " + col(guest));
		jump(net, host, true, true);
		System.out.println("host col " + col(host) + " guest col " + col(guest));
		jump(net, guest, false, true);
		System.out.println("host col " + col(host) + " guest col " + col(guest));
		net.both(30);
		System.out.println("guest at host row " + guestAtHost.rowCounter.getValue() + " lS " + guestAtHost.leftSprite.getValue() + " rS " + guestAtHost.rightSprite.getValue()+ " target " + guestAtHost.target);
		System.out.println("host at guest row " + hostAtGuest.rowCounter.getValue() + " lS " + hostAtGuest.leftSprite.getValue() + " rS " + hostAtGuest.rightSprite.getValue()+ " target " + hostAtGuest.target);
		jump(net, host, true, false);
		jump(net, guest, false, false);
		await("the results", () -> host.screen instanceof MultiplayerLobby && guest.screen instanceof MultiplayerLobby, () -> net.both(1));
		System.out.println("host " + host.screen + " guest " + guest.screen);
	}

	static int col(SkyHopGameView v) {
		return ((EncodedCounter) field(v, "localColumn")).getValue();
	}

	private static void jump(LocalPlay net, SkyHopGameView view, boolean host, boolean toGround) throws Exception {
		await("a jump to be possible", () -> (Boolean) field(view, "localCanJump"), () -> net.both(1));
		int column = col(view);
		System.out.println("jump host=" + host + " screen " + view.screen + " canJump " + field(view, "localCanJump") + " tapTop " + field(view, "tapZoneTop") + " started " + field(view, "started") + " roundOver " + field(view, "roundOver"));
		boolean left = ground(view, column + 3) == toGround;
		net.touch(view, host, new float[] {left ? 100 : 380, 600});
		await("the jump", () -> col(view) != column, () -> net.both(1));
	}

	private static boolean ground(SkyHopGameView view, int target) {
		int column = ((EncodedCounter) field(view, "localColumn")).getValue();
		int row = (Integer) call(view, "rowForHeight", column) + 1;
		return ((SparseBooleanArray) field(view, "occupiedColumns")).get(target)
				&& !(Boolean) call(view, "isBlockedLanding", row, (Integer) call(view, "columnOffset", target, row));
	}
}
