/*
 * End-to-end tests of the friends features drive a started game by taps and check it against the
 * server returned by server(). Each test first sets up likes, visits or messages straight through
 * server requests made as a given user, then taps through Eve's screens and awaits each screen
 * change before asserting names, counts or pages. up() registers Eve before Hal and stores a copy
 * of the fresh game's state as Hal's saved home, and down() stops the server. friends() is the
 * usual entry point; list() and names() read the names shown in a FriendsListPage back out of its
 * rows.
 */
package br.com.garbetia.baixarpouinfinito.online;

import static br.com.garbetia.baixarpouinfinito.Online.*;
import static org.junit.Assert.*;

import android.text.StaticLayout;
import br.com.garbetia.baixarpouinfinito.ApacheHttpRunner;
import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.Play;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.Taps;
import br.com.garbetia.baixarpouinfinito.config.ui.phone.FriendsButton;
import br.com.garbetia.baixarpouinfinito.graphics.element.WrappedText;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.guestbook.GuestbookEntryItem;
import br.com.garbetia.baixarpouinfinito.guestbook.GuestbookMenuItem;
import br.com.garbetia.baixarpouinfinito.guestbook.GuestbookScreen;
import br.com.garbetia.baixarpouinfinito.guestbook.MessageTypeItem;
import br.com.garbetia.baixarpouinfinito.guestbook.NewMessageItem;
import br.com.garbetia.baixarpouinfinito.outside.FriendOutsideView;
import br.com.garbetia.baixarpouinfinito.room.RoomView;
import br.com.garbetia.baixarpouinfinito.search.EmailSearchItem;
import br.com.garbetia.baixarpouinfinito.search.NicknameSearchItem;
import br.com.garbetia.baixarpouinfinito.search.OpenSearchItem;
import br.com.garbetia.baixarpouinfinito.server.StandInServer;
import br.com.garbetia.baixarpouinfinito.social.friends.list.FriendItem;
import br.com.garbetia.baixarpouinfinito.social.friends.list.FriendsILikeButton;
import br.com.garbetia.baixarpouinfinito.social.friends.list.FriendsListPage;
import br.com.garbetia.baixarpouinfinito.social.friends.list.LoadMoreButton;
import br.com.garbetia.baixarpouinfinito.social.friends.list.TopLikesButton;
import br.com.garbetia.baixarpouinfinito.social.friends.list.VisitorsButton;
import br.com.garbetia.baixarpouinfinito.social.friends.list.WhoLikesMeButton;
import java.util.ArrayList;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** I4-I8 (and C6's star and guestbook) against the stand-in: Eve (id 1) and Hal (id 2), who has a saved home. */
@RunWith(ApacheHttpRunner.class)
public class SocialJobsTest {
	StandInServer server;
	App app;

	@Before
	public void up() throws Exception {
		// A new server is made for each test, so likes, visits and extra users never carry over
		// from one test to the next.
		server = server();
		server.addUser("eve@example.com", "pw", "Eve");
		server.addUser("hal@example.com", "pw", "Hal");
		app = Play.start();
		// Hal's saved home is the freshly started game's own serialized state with its "co" entry
		// set to 777; visitFriendThenGoHome later expects 777 coins in Hal's wallet.
		server.saveState("hal@example.com", new JSONObject(app.gameState.serialize(false)).put("co", 777).toString());
	}

	@After
	public void down() {
		stop(server);
	}

	/** Logs Eve in and opens her friends screen from the phone menu. */
	AppView friends() {
		// Logging in must come before the tap, because the friends row is tapped on whatever view
		// the login leaves current.
		logIn(app, "eve@example.com", "pw");
		Taps.row(app.currentView, FriendsButton.class);
		return app.currentView;
	}

	/** Taps a row that opens a user list and gives the names it shows. */
	static ArrayList<String> list(AppView view, Class<? extends Item> row) {
		Taps.row(view, row);
		// Tapping only starts the load, so the list is read only after the screen has become a
		// FriendsListPage.
		await("the list", () -> view.screen instanceof FriendsListPage);
		return names(view);
	}

	static ArrayList<String> names(AppView view) {
		ArrayList<String> names = new ArrayList<>();
		// Only FriendItem rows are counted; any other rows on the page, such as a load-more
		// button, are skipped.
		for (Item it : ((FriendsListPage) view.screen).items)
			if (it instanceof FriendItem)
				names.add(((TextLabel) Taps.field(FriendItem.class, it, "nameText")).text);
		return names;
	}

	/** I4: friends I like, who likes me (21: a page of 20, then the rest) and visitors. */
	@Test
	public void friendListsPageByPage() {
		server.requestAs("eve@example.com", "user/like?id=2");
		server.requestAs("hal@example.com", "user/visit?id=1");
		// Twenty-one fans (Fan0 to Fan20) each like Eve, one more than the 20 names the first page
		// of who-likes-me shows.
		for (int i = 0; i < 21; i++) {
			server.addUser("f" + i + "@example.com", "pw", "Fan" + i);
			server.requestAs("f" + i + "@example.com", "user/like?id=1");
		}
		AppView view = friends();
		assertEquals("[Hal]", list(view, FriendsILikeButton.class).toString());
		back(view);
		assertEquals("[Hal]", list(view, VisitorsButton.class).toString());
		back(view);
		// Only the first page has loaded, so 20 of the 21 names are shown.
		assertEquals(20, list(view, WhoLikesMeButton.class).size());
		scrollAndTap(view, row(view, LoadMoreButton.class));
		// The second page adds its rows to the same page, so the wait is for the name count to
		// reach 21.
		await("the next page", () -> names(view).size() == 21);
		assertEquals("Fan20", names(view).get(20));
		// With all 21 loaded, row 20 is expected not to be another load-more button.
		assertFalse(((FriendsListPage) view.screen).items.get(20) instanceof LoadMoreButton);
	}

	/** I5: search for an address nobody has; the most liked users, most liked first. */
	@Test
	public void searchAndTopLikes() {
		server.addUser("ivy@example.com", "pw", "Ivy");
		server.requestAs("eve@example.com", "user/like?id=2");
		server.requestAs("ivy@example.com", "user/like?id=2");
		// Hal ends with two likes (Eve, Ivy), Ivy with one (Hal), Eve with none, which gives the
		// expected order Hal, Ivy, Eve.
		server.requestAs("hal@example.com", "user/like?id=3");
		AppView view = friends();
		Taps.row(view, OpenSearchItem.class);
		Taps.row(view, EmailSearchItem.class);
		enter("nobody@example.com");
		// The not-found text must be in the next prompt shown; answer(true) replies to that prompt
		// before the top-likes list is opened.
		assertTrue(next().contains(app.getString(R.string.user_not_found)));
		answer(true);
		assertEquals("[Hal, Ivy, Eve]", list(view, TopLikesButton.class).toString());
	}

	/** I6: a friend's home from the list of who likes me, read-only; the home icon leads back. */
	@Test
	public void visitFriendThenGoHome() {
		server.requestAs("hal@example.com", "user/like?id=1");
		AppView view = friends();
		list(view, WhoLikesMeButton.class);
		Taps.row(view, FriendItem.class);
		await("Hal's home", () -> app.currentView instanceof FriendOutsideView);
		AppView visit = Play.current(app);
		// A few frames let the visit view take in Hal's loaded state before its user and wallet
		// are read.
		Play.frames(visit, 3);
		assertEquals("Hal", visit.state.user.name);
		assertEquals(777, visit.state.wallet.getCoins());
		// Opening Hal's home records Eve as a visitor, so Hal's visitors list on the server now
		// names her.
		assertTrue(server.requestAs("hal@example.com", "user/visitors?id=2&s=0").contains("\"Eve\""));
		Taps.icon(visit, "homeSprite");
		await("home", () -> app.currentView instanceof RoomView);
		// Going home must bring back the player's own state object itself, not Hal's loaded copy.
		assertSame(app.gameState, Play.current(app).state);
	}

	/** I7: found by nickname; the star on the friend's home likes, then unlikes. */
	@Test
	public void starLikesThenUnlikes() {
		AppView view = friends();
		Taps.row(view, OpenSearchItem.class);
		Taps.row(view, NicknameSearchItem.class);
		enter("hal");
		await("Hal's home", () -> app.currentView instanceof FriendOutsideView);
		AppView visit = Play.current(app);
		// The label is held before the taps, so the waits below read the same object as the server
		// replies update its text.
		TextLabel count = (TextLabel) Taps.field(FriendOutsideView.class, visit, "starCount");
		assertEquals("x0", count.text);
		tapSprite(visit, visit, "starSprite");
		await("liked", () -> count.text.equals("x1"));
		// Eve's own session also counts the like.
		assertEquals(1, app.session.user.favoriteCount);
		assertTrue(server.requestAs("hal@example.com", "user/likers?id=2&s=0").contains("\"Eve\""));
		tapSprite(visit, visit, "starSprite");
		await("unliked", () -> count.text.equals("x0"));
		assertFalse(server.requestAs("hal@example.com", "user/likers?id=2&s=0").contains("\"Eve\""));
	}

	static String sender(AppView view, int index) {
		// The sender's name is the entry row's private titleLabel text.
		return ((TextLabel) Taps.field(GuestbookEntryItem.class, ((GuestbookScreen) view.screen).items.get(index), "titleLabel")).text;
	}

	static String message(AppView view, int index) {
		Object body = Taps.field(GuestbookEntryItem.class, ((GuestbookScreen) view.screen).items.get(index), "bodyLabel");
		// The message body is a WrappedText; its text is read from the StaticLayout in its private
		// fillLayout field.
		return ((StaticLayout) Taps.field(WrappedText.class, body, "fillLayout")).getText().toString();
	}

	/** I8: Hal's message in Eve's guestbook; from it to Hal's home and a message in his guestbook. */
	@Test
	public void readOwnGuestbookThenWriteInFriends() {
		// Hal (id 2) sends a message to Eve (id 1) with tI=3; the guestbook checks below expect
		// this entry's text to be "Nice house!".
		server.requestAs("hal@example.com", "user/send_message?id=1&tI=3");
		AppView view = friends();
		Taps.row(view, GuestbookMenuItem.class);
		await("my guestbook", () -> view.screen instanceof GuestbookScreen);
		assertEquals("Hal", sender(view, 0));
		assertEquals("Nice house!", message(view, 0));
		Taps.row(view, GuestbookEntryItem.class); // visits the sender
		await("Hal's home", () -> app.currentView instanceof FriendOutsideView);
		AppView visit = Play.current(app);
		tapSprite(visit, visit, "guestbook");
		await("Hal's guestbook", () -> visit.screen instanceof GuestbookScreen);
		Taps.row(visit, NewMessageItem.class);
		Taps.row(visit, MessageTypeItem.class);
		// Choosing a message type sends it; the wait ends once the view is back on the guestbook
		// screen.
		await("sent", () -> visit.screen instanceof GuestbookScreen);
		assertEquals("Eve", sender(visit, 1));
		assertEquals("Hi Hal!", message(visit, 1)); // the first message greets the owner by name
		// The server's copy of Hal's messages carries Eve as the sender name in its "sN" field.
		assertTrue(server.requestAs("hal@example.com", "user/messages?id=2&s=0").contains("\"sN\":\"Eve\""));
	}
}
