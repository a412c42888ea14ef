/*
 * Two tests drive App as a user would, through Play and Taps: each tap goes through
 * AppView.handleTap at the middle of a sprite field or a list row, and then runs one frame.
 * Assertions read the open overlay in view.screen, the rows of that list, and the Intents
 * Robolectric records as started. The outside test relies on the PhoneMenu opened by the phone
 * icon staying the same object after a trip into settings and back.
 */
package br.com.garbetia.baixarpouinfinito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import br.com.garbetia.baixarpouinfinito.achievement.TaskGroup;
import br.com.garbetia.baixarpouinfinito.config.ui.phone.GoHomeButton;
import br.com.garbetia.baixarpouinfinito.config.ui.phone.GoOutsideButton;
import br.com.garbetia.baixarpouinfinito.config.ui.phone.InfoScreen;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.outside.OutsideView;
import br.com.garbetia.baixarpouinfinito.outside.phone.PhoneMenu;
import br.com.garbetia.baixarpouinfinito.outside.phone.PhoneMenuItem;
import br.com.garbetia.baixarpouinfinito.room.RoomView;
import br.com.garbetia.baixarpouinfinito.settings.SettingsScreen;
import com.lannovel.AuthorMenuItem;
import com.lannovel.BlogMenuItem;
import com.lannovel.FacebookMenuItem;
import com.lannovel.YoutubeMenuItem;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(ApacheHttpRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class MenusTest {
	/** The pet icon opens the info menu (with no account it asks for the email); its links open their pages. */
	@Test
	public void infoMenuEntriesAndLinks() throws Exception {
		App app = Play.start();
		AppView view = app.currentView;
		Play.frames(view, 1);
		Taps.icon(view, "pouSprite");
		assertTrue(view.screen instanceof InfoScreen);
		assertEquals("[AchievementsButton, FriendsButton, PhotosButton, SettingsButton, AccountButton, GoOutsideButton, "
				+ "AuthorMenuItem, BlogMenuItem, FacebookMenuItem, YoutubeMenuItem]", names(view));
		// getLatestDialog is the dialog Robolectric saw shown last; isShowing checks that it is
		// still open while the info list is up.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		// Each open call consumes one intent from Robolectric's queue of started activities, so
		// every link is checked against its own intent.
		assertEquals("http://links.example/menu-author", open(app, view, Taps.item(view, AuthorMenuItem.class)));
		assertEquals("http://links.example/menu-blog", open(app, view, Taps.item(view, BlogMenuItem.class)));
		assertEquals("http://links.example/menu-facebook", open(app, view, Taps.item(view, FacebookMenuItem.class)));
		assertEquals("http://links.example/menu-youtube", open(app, view, Taps.item(view, YoutubeMenuItem.class)));
	}

	/** Outside, the phone icon opens the phone menu: its rows in order, links, settings, achievements; the info menu goes home. */
	@Test
	public void outsidePhoneMenu() throws Exception {
		App app = Play.start();
		Taps.icon(app.currentView, "pouSprite");
		Taps.row(app.currentView, GoOutsideButton.class);
		// Play.current runs the posted messages first, because the view change is posted; before
		// that app.currentView would still be the room.
		AppView view = Play.current(app);
		assertTrue(view instanceof OutsideView);
		Play.frames(view, 1);
		Taps.icon(view, "phone");
		// The cast throws ClassCastException if the phone icon opened any other screen.
		PhoneMenu menu = (PhoneMenu) view.screen;
		List<Object> ids = new ArrayList<>();
		for (Item it : menu.items)
			ids.add(Taps.field(PhoneMenuItem.class, it, "menuId"));
		// The menuId values are boxed Integers read by reflection, so the list prints as shown;
		// the on-screen order differs from numeric order, with 9 second and 6 last.
		assertEquals("[1, 9, 2, 3, 4, 5, 7, 8, 6]", ids.toString());

		// Rows are found by menuId, not by position, so these lookups do not depend on the order
		// checked above.
		assertEquals("http://links.example/menu-site", open(app, view, row(menu, 7)));
		assertEquals("http://links.example/menu-channel", open(app, view, row(menu, 8)));
		assertEquals("http://links.example/menu-chat", open(app, view, row(menu, 6)));
		Taps.row(view, row(menu, 5));
		assertTrue(view.screen instanceof SettingsScreen);
		// backButton is looked up from ScrollList upward, so this works for any ScrollList
		// subclass on screen.
		Sprite back = (Sprite) Taps.field(ScrollList.class, view.screen, "backButton");
		Taps.tap(view, back.getCenterX(), back.getCenterY());
		// Back from settings returns the very same PhoneMenu instance, not a rebuilt one.
		assertSame(menu, view.screen);
		Taps.row(view, row(menu, 1));
		assertTrue(view.screen instanceof TaskGroup);
		Taps.icon(view, "pouSprite");
		// From the open task group the pet icon brings up the info menu again, which offers
		// GoHomeButton in place of GoOutsideButton.
		Taps.row(view, GoHomeButton.class);
		assertTrue(Play.current(app) instanceof RoomView);
	}

	/**
	 * Joins the simple class names of the open list's rows in display order; throws
	 * ClassCastException if the open screen is not a ScrollList.
	 */
	static String names(AppView view) {
		List<String> names = new ArrayList<>();
		for (Item it : ((ScrollList) view.screen).items)
			names.add(it.getClass().getSimpleName());
		return names.toString();
	}

	/**
	 * The int id is autoboxed, so Integer.equals compares values; returns the first match and
	 * fails with the id if none matches.
	 */
	private static Item row(PhoneMenu menu, int id) {
		for (Item it : menu.items)
			if (Taps.field(PhoneMenuItem.class, it, "menuId").equals(id))
				return it;
		throw new AssertionError(id);
	}

	/** Taps the row and returns the address of the page it opened. */
	private static String open(App app, AppView view, Item row) {
		Taps.row(view, row);
		// If the tap started no activity this is null and the next line throws
		// NullPointerException.
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent.getDataString();
	}
}
