/*
 * Drives the bedroom closet the way a player does: arrow taps walk the room to section 5, the
 * closet sprite opens a list of 17 category rows, and touching a row swaps in the dialog it leads
 * to. One test checks that every row opens some other dialog; the other two first buy a beard
 * through the closet, then follow the beard rule. Before changeAge(1f), a beard preview opens an
 * AdultDialog, whose potion button leads to the lab; after it, the same preview puts the beard on
 * and closes the screen.
 */
package br.com.garbetia.baixarpouinfinito.room.closet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import br.com.garbetia.baixarpouinfinito.ApacheHttpRunner;
import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.Play;
import br.com.garbetia.baixarpouinfinito.Taps;
import br.com.garbetia.baixarpouinfinito.customize.PouButton;
import br.com.garbetia.baixarpouinfinito.dialog.ItemDialog;
import br.com.garbetia.baixarpouinfinito.game.customize.extras.ExtrasButton;
import br.com.garbetia.baixarpouinfinito.graphics.element.Button2;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.outside.OutsideView;
import br.com.garbetia.baixarpouinfinito.room.RoomView;
import br.com.garbetia.baixarpouinfinito.room.closet.beards.BeardPreview;
import br.com.garbetia.baixarpouinfinito.room.closet.beards.BeardsButton;
import br.com.garbetia.baixarpouinfinito.shop.potions.PotionMenu;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;

/** F2: the bedroom closet, its 17 categories, and the adult-only rule of its beards. */
@RunWith(ApacheHttpRunner.class)
public class ClosetTest {

	/** Walks to the bedroom with the arrows and taps the closet. */
	static ClosetDialog open(RoomView room) {
		// Takes at most six arrow taps, with 40 frames after each for the walk to finish, and
		// stops as soon as the section reads 5; the assertion below fails if the room never got
		// there.
		for (int i = 0; i < 6 && room.getSection() != 5; i++) {
			Taps.icon(room, "nextButton");
			Play.frames(room, 40);
		}
		assertEquals(5, room.getSection());
		Taps.icon(room, "closetSprite");
		return (ClosetDialog) room.screen;
	}

	/**
	 * Touches the row itself at the fixed point (1, 1) instead of tapping screen coordinates, then
	 * runs two frames and returns whatever screen is now shown, which may be null.
	 */
	static Dialog2 touch(AppView view, Item row) {
		row.onTouch(1, 1);
		Play.frames(view, 2);
		return view.screen;
	}

	@Test
	public void everyCategoryOpens() {
		RoomView room = (RoomView) Play.start().currentView;
		ClosetDialog closet = open(room);
		assertEquals(17, closet.items.size());
		Set<Class<?>> opened = new HashSet<Class<?>>();
		for (Item category : closet.items) {
			// Opening a category replaces the shown screen, so the closet is put back before each
			// row; without it, later rows would be touched under the previous row's dialog.
			room.setScreen(closet);
			Dialog2 d = touch(room, category);
			assertNotNull(category.getClass().getName(), d);
			assertNotSame(category.getClass().getName(), closet, d);
			opened.add(d.getClass());
		}
		// skins and shirts share the outfit list, mustaches and the beard shop's more button the beard styles
		assertTrue(opened.size() >= 15);
	}

	/** Buys the first beard of the shop that the closet's beard list opens in its last row. */
	static void buyBeard(RoomView room) {
		room.state.addCoins(5000, room);
		// Goes from the closet's beard row to its list, then to the list's last row.
		Dialog2 d = touch(room, Taps.item(room, BeardsButton.class));
		d = touch(room, ((ScrollList) d).items.get(((ScrollList) d).items.size() - 1));
		// Keeps opening the first row of each nested list until a screen that is not a list
		// appears, which is cast below as the item dialog.
		while (d instanceof ScrollList)
			d = touch(room, ((ScrollList) d).items.get(0));
		Sprite buy = (Sprite) Taps.field(ItemDialog.class, d, "buyButton");
		// Taps buy up to three times and stops once the dialog is gone; the assertion then expects
		// exactly one owned beard.
		for (int i = 0; i < 3 && room.screen == d; i++)
			Taps.tap(room, buy.x + buy.width / 2, buy.y + buy.height / 2);
		assertEquals(1, room.state.beards.getOwnedItems().size());
	}

	@Test
	public void outsideTheAdultPotionButtonLeadsToTheLab() throws Exception {
		App app = Play.start();
		RoomView room = (RoomView) app.currentView;
		// The returned closet is not needed here, only the walk to section 5 that buyBeard starts
		// from.
		open(room);
		buyBeard(room);
		room.clearScreen();
		// One step forward from the bedroom, and the hall's door leads outside.
		Taps.icon(room, "nextButton");
		Play.frames(room, 40);
		Taps.icon(room, "doorSprite");
		OutsideView outside = (OutsideView) Play.current(app);
		Taps.icon(outside, "shop");
		Taps.row(outside, PouButton.class);
		touch(outside, Taps.item(outside, ExtrasButton.class));
		touch(outside, Taps.item(outside, BeardsButton.class));
		AdultDialog adult = (AdultDialog) touch(outside, Taps.item(outside, BeardPreview.class));
		Button2 potion = (Button2) Taps.field(AdultDialog.class, adult, "potionButton");
		Taps.tap(outside, potion.x + potion.width / 2, potion.y + potion.height / 2);
		RoomView lab = (RoomView) Play.current(app);
		assertEquals(3, lab.getSection());
		assertTrue(lab.screen instanceof PotionMenu);
	}

	@Test
	public void aBabyIsSentToTheAdultPotionAnAdultWearsTheBeard() {
		App app = Play.start();
		RoomView room = (RoomView) app.currentView;
		ClosetDialog closet = open(room);
		buyBeard(room);
		// buyBeard leaves the shop's dialogs on screen, so the closet is shown again before its
		// beard row is touched.
		room.setScreen(closet);
		Dialog2 beards = touch(room, Taps.item(room, BeardsButton.class));
		BeardPreview beard = (BeardPreview) Taps.item(room, BeardPreview.class);
		assertTrue(touch(room, beard) instanceof AdultDialog);
		// The beard is not put on while the preview only sends the player to the adult dialog.
		assertSame(null, app.gameState.beards.selectedBeard);

		// After the age change, the same preview item is touched again under the reopened beard
		// list.
		app.gameState.changeAge(1f, room.background);
		room.setScreen(beards);
		touch(room, beard);
		assertNotNull(app.gameState.beards.selectedBeard);
		assertSame(null, room.screen);
	}
}
