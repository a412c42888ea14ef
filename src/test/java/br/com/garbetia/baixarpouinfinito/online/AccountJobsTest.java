package br.com.garbetia.baixarpouinfinito.online;

import static br.com.garbetia.baixarpouinfinito.Online.*;
import static org.junit.Assert.*;

import br.com.garbetia.baixarpouinfinito.ApacheHttpRunner;
import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.Play;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.Taps;
import br.com.garbetia.baixarpouinfinito.account.screen.AccountScreen;
import br.com.garbetia.baixarpouinfinito.account.screen.EmailRow;
import br.com.garbetia.baixarpouinfinito.account.screen.NicknameRow;
import br.com.garbetia.baixarpouinfinito.account.screen.PasswordRow;
import br.com.garbetia.baixarpouinfinito.account.screen.SaveRow;
import br.com.garbetia.baixarpouinfinito.config.ui.phone.AccountButton;
import br.com.garbetia.baixarpouinfinito.server.StandInServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** I1-I3 against the stand-in server: logging in, the account screen, saving to the server. */
@RunWith(ApacheHttpRunner.class)
public class AccountJobsTest {
	StandInServer server;

	@Before
	public void up() throws Exception {
		server = server();
	}

	@After
	public void down() {
		stop(server);
	}

	/** I1: register, then on a second device a wrong password, a forgotten one, and the saved state. */
	@Test
	public void registerThenLogInOnAnotherDevice() {
		App a = Play.start();
		a.gameState.addCoins(123, a.currentView);
		int coins = a.gameState.wallet.getCoins();
		Taps.icon(a.currentView, "pouSprite"); // the phone menu asks for an email
		enter("ann@example.com");
		answer(true); // a new user: register
		enter("secret1"); // the new password
		enter("Ann"); // the nickname offered
		await("registered", () -> a.session.user != null && "Ann".equals(a.session.user.name) && !server.savedState("ann@example.com").equals(""));

		App b = newDevice();
		assertNotEquals(coins, b.gameState.wallet.getCoins());
		Taps.icon(b.currentView, "pouSprite");
		enter("ann@example.com");
		enter("wrong");
		assertTrue(next().contains(b.getString(R.string.wrong_password)));
		assertNull(b.session.user);
		enter("", R.string.forgot_password);
		await("a new password mailed", () -> server.lastMail("ann@example.com") != null);
		enter(server.lastMail("ann@example.com"));
		await("logged in", () -> b.session.user != null);
		Play.current(b);
		assertEquals("Ann", b.nickname);
		assertEquals(coins, b.gameState.wallet.getCoins());
	}

	/** I2: nickname (a taken one refused), email (a used one refused), password, save, log out. */
	@Test
	public void accountScreenChangesSavesAndLogsOut() {
		server.addUser("bob@example.com", "pw1", "Bob");
		server.addUser("cat@example.com", "pw2", "Cat");
		App app = Play.start();
		logIn(app, "bob@example.com", "pw1");
		AppView view = app.currentView;
		Taps.row(view, AccountButton.class);
		assertTrue(view.screen instanceof AccountScreen);

		tapButton(view, row(view, NicknameRow.class), "changeButton");
		enter("Cat");
		assertTrue(next().contains(app.getString(R.string.nickname_taken)));
		enter("Bobby");
		await("nickname", () -> app.session.user.name.equals("Bobby"));

		tapButton(view, row(view, EmailRow.class), "changeButton");
		enter("cat@example.com");
		assertTrue(next().contains(app.getString(R.string.email_used)));
		enter("bobby@example.com");
		await("email", () -> app.session.user.email.equals("bobby@example.com"));

		tapButton(view, row(view, PasswordRow.class), "changeButton");
		enter("pw1"); // the old one
		enter("pw3"); // the new one
		assertTrue(next().contains(app.getString(R.string.password_changed)));

		app.gameState.addCoins(5, view);
		tapButton(view, row(view, SaveRow.class), "saveButton");
		await("saved", () -> server.savedState("bobby@example.com").equals(app.gameState.serialize(false)));

		tapButton(view, row(view, SaveRow.class), "logoutButton");
		answer(true);
		await("logged out", () -> app.session.user == null && app.nickname.equals(""));
	}

	/** I3: saving hands back the server's gifts; a valid one is claimed and paid, an invalid one left. */
	@Test
	public void saveUploadsStateAndClaimsGift() {
		server.addUser("dan@example.com", "pw", "Dan");
		App app = Play.start();
		logIn(app, "dan@example.com", "pw");
		AppView view = app.currentView;
		Taps.row(view, AccountButton.class);
		server.addGift("dan@example.com", 33, 0, 0, 50); // 50 coins
		server.addGift("dan@example.com", 33, 0, 0, -5); // refused by the client: not claimed
		int coins = app.gameState.wallet.getCoins();
		tapButton(view, row(view, SaveRow.class), "saveButton");
		await("the gift", () -> app.gameState.wallet.getCoins() == coins + 50);
		await("saved", () -> server.savedState("dan@example.com").length() > 0);
		assertEquals(1, server.gifts("dan@example.com"));
	}
}
