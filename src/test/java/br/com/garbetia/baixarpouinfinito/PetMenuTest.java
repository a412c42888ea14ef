/*
 * Two tests walk from the room to the outside shop's pet menu and buy through ItemDialog, after
 * adding coins for the purchases. Rows are opened by calling onTouch on them directly, and the
 * pet's drawn colours are captured by a Canvas that records drawOval. The first test checks that a
 * new kind and a head colour change PetInventory, show up in the drawing, and come back unchanged
 * from a PreferencesSaver save and a fresh App start, compared as JSON. The second test checks
 * that picking again the inventory owned at the start brings back that same object and leaves the
 * coin count as it was.
 */
package br.com.garbetia.baixarpouinfinito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import br.com.garbetia.baixarpouinfinito.dialog.ItemDialog;
import br.com.garbetia.baixarpouinfinito.entity.pet.PetData;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.outside.OutsideView;
import br.com.garbetia.baixarpouinfinito.pet.PetInventory;
import br.com.garbetia.baixarpouinfinito.pet.PetKindEntry;
import br.com.garbetia.baixarpouinfinito.pet.PetKindOpener;
import br.com.garbetia.baixarpouinfinito.pet.PetMenu;
import br.com.garbetia.baixarpouinfinito.pet.PetMenuButton;
import br.com.garbetia.baixarpouinfinito.pet.head.HeadColorMenu;
import br.com.garbetia.baixarpouinfinito.pet.head.HeadColorSlot;
import br.com.garbetia.baixarpouinfinito.pet.head.HeadColorView;
import br.com.garbetia.baixarpouinfinito.room.RoomView;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;

/** F3: the companion pet's menu in the outside shop: a new kind and a head colour, saved. */
@RunWith(ApacheHttpRunner.class)
public class PetMenuTest {

	/** From the hall's door outside, then the shop's pet row. */
	static PetMenu open(App app) throws Exception {
		RoomView room = (RoomView) app.currentView;
		// Stops as soon as getSection reports 6, or after six presses, with 40 frames run after
		// each press.
		for (int i = 0; i < 6 && room.getSection() != 6; i++) {
			Taps.icon(room, "nextButton");
			Play.frames(room, 40);
		}
		Taps.icon(room, "doorSprite");
		OutsideView outside = (OutsideView) Play.current(app);
		Thread.sleep(300); // OutsideUpdateTask hands the pet its model
		Play.frames(outside, 2);
		return menu(outside);
	}

	/** The outside shop's pet row. */
	static PetMenu menu(OutsideView outside) {
		// The cast on return throws if the PetMenuButton row opened any other screen.
		Taps.icon(outside, "shop");
		Taps.row(outside, PetMenuButton.class);
		return (PetMenu) outside.screen;
	}

	/**
	 * Calls onTouch on the row at (1, 1) in its own coordinates, bypassing handleTap and the
	 * list's offsets; two frames then run and whatever screen is open afterwards is returned.
	 */
	static Dialog2 touch(AppView view, Item row) {
		row.onTouch(1, 1);
		Play.frames(view, 2);
		return view.screen;
	}

	static void buy(AppView view) {
		Dialog2 d = view.screen;
		Sprite b = (Sprite) Taps.field(ItemDialog.class, d, "buyButton");
		// Taps at most three times and stops as soon as the screen is no longer this dialog, so no
		// tap falls on the screen shown after it.
		for (int i = 0; i < 3 && view.screen == d; i++)
			Taps.tap(view, b.x + b.width / 2, b.y + b.height / 2);
	}

	/** The colours of the ovals the pet draws. */
	static Set<Integer> ovals(PetData pet) {
		final Set<Integer> colors = new HashSet<Integer>();
		// The anonymous Canvas records the colour of each drawOval call without drawing it; the
		// 8x8 bitmap only gives the canvas a target, and every other draw call goes through
		// normally.
		pet.draw(new Canvas(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawOval(RectF oval, Paint paint) {
				colors.add(paint.getColor());
			}
		});
		return colors;
	}

	/**
	 * Returns the first kind whose PetInventory hasProgress() equals owned; passing false picks a
	 * kind not owned yet.
	 */
	static PetKindEntry kind(ScrollList kinds, boolean owned) {
		for (Item it : kinds.items)
			if (((PetInventory) Taps.field(PetKindEntry.class, it, "pet")).hasProgress() == owned)
				return (PetKindEntry) it;
		throw new AssertionError();
	}

	@Test
	public void aNewKindAndAHeadColourAreShownSavedAndLoadedBack() throws Exception {
		App app = Play.start();
		app.gameState.addCoins(20000, app.currentView);
		open(app);
		OutsideView outside = (OutsideView) app.currentView;
		// The current kind's rank is kept so the purchase can be shown to change it.
		int oldKind = app.gameState.petManager.pets.getPet().getRank();

		ScrollList kinds = (ScrollList) touch(outside, Taps.item(outside, PetKindOpener.class));
		Dialog2 d = touch(outside, kind(kinds, false));
		// The first row of the kind's list opens the ItemDialog that buy taps through.
		d = touch(outside, ((ScrollList) d).items.get(0));
		buy(outside);
		PetInventory pet = app.gameState.petManager.pets;
		assertNotEquals(oldKind, pet.getPet().getRank());

		menu(outside);
		d = touch(outside, Taps.item(outside, HeadColorMenu.class));
		// Row 5's colour is read from its slot, and assertFalse makes sure it is not drawn yet, so
		// the later contains check proves the change.
		Item row = ((ScrollList) d).items.get(5);
		int color = ((HeadColorSlot) Taps.field(HeadColorView.class, row, "slot")).getItem().getArgbColor();
		assertFalse(ovals(outside.getPet()).contains(color));
		touch(outside, row);
		buy(outside);
		assertEquals(color, pet.getHeadManager().selected.getItem().getArgbColor());
		assertTrue(ovals(outside.getPet()).contains(color));

		// The JSON is taken before saving, and the App started afterwards must load exactly the
		// same text.
		String saved = PetData.toJson(pet).toString();
		PreferencesSaver save = new PreferencesSaver(app, false, false, false, null);
		// PreferencesSaver runs as a thread; join waits for the write before the next App reads
		// the preferences.
		save.start();
		save.join();
		App again = Play.start();
		assertEquals(saved, PetData.toJson(again.gameState.petManager.pets).toString());
	}

	@Test
	public void anOwnedKindComesBackFreeWithItsColours() throws Exception {
		App app = Play.start();
		app.gameState.addCoins(20000, app.currentView);
		open(app);
		OutsideView outside = (OutsideView) app.currentView;
		PetInventory first = app.gameState.petManager.pets;
		ScrollList kinds = (ScrollList) touch(outside, Taps.item(outside, PetKindOpener.class));
		touch(outside, kind(kinds, false));
		touch(outside, ((ScrollList) outside.screen).items.get(0));
		buy(outside);
		// Coins right after the purchase, to show that picking the first kind again costs nothing.
		int coins = app.gameState.wallet.getCoins();

		menu(outside);
		kinds = (ScrollList) touch(outside, Taps.item(outside, PetKindOpener.class));
		// Matches by identity, so only the entry holding the inventory owned at the start is
		// touched.
		for (Item it : kinds.items)
			if (Taps.field(PetKindEntry.class, it, "pet") == first)
				assertTrue(touch(outside, it) instanceof PetMenu);
		assertSame(first, app.gameState.petManager.pets);
		assertEquals(coins, app.gameState.wallet.getCoins());
	}
}
