package br.com.garbetia.baixarpouinfinito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.customize.CustomizeScreen;
import br.com.garbetia.baixarpouinfinito.customize.PouButton;
import br.com.garbetia.baixarpouinfinito.dialog.ItemDialog;
import br.com.garbetia.baixarpouinfinito.dialog.NotEnoughCoinsDialog;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.outfit.OutfitButton;
import br.com.garbetia.baixarpouinfinito.outfit.OutfitEditor;
import br.com.garbetia.baixarpouinfinito.room.RoomView;
import br.com.garbetia.baixarpouinfinito.state.WigStoreButton;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;

/** F1: the shop's pet entry, its 17 sections, and an outfit bought, worn, saved and drawn again. */
@RunWith(ApacheHttpRunner.class)
public class CustomizeTest {

	/** Opens the customise screen from the room's shop icon, as a person does. */
	static CustomizeScreen open(RoomView room) {
		Taps.icon(room, "shopSprite");
		Taps.row(room, PouButton.class);
		return (CustomizeScreen) room.screen;
	}

	/** A row's touch, as the list gives it (rows below the fold cannot be tapped unscrolled). */
	static Dialog2 touch(AppView view, Item row) {
		row.onTouch(1, 1);
		Play.frames(view, 2);
		return view.screen;
	}

	/** Taps the buy button of the item dialog that is open until it closes (unlock, then buy). */
	static void buy(AppView view) {
		Dialog2 d = view.screen;
		Sprite b = (Sprite) Taps.field(ItemDialog.class, d, "buyButton");
		for (int i = 0; i < 3 && view.screen == d; i++)
			Taps.tap(view, b.x + b.width / 2, b.y + b.height / 2);
	}

	/** Walks down the first row of each list to the first outfit's dialog. */
	static OutfitEditor firstOutfit(RoomView room, CustomizeScreen customize) {
		room.setScreen(customize);
		Dialog2 d = touch(room, Taps.item(room, OutfitButton.class));
		while (d instanceof ScrollList)
			d = touch(room, ((ScrollList) d).items.get(0));
		return (OutfitEditor) d;
	}

	/** How many paths the pet draws: the bare pet draws none, an outfit layer draws its body outline. */
	static int paths(Avatar pet) {
		final int[] n = { 0 };
		pet.draw(new Canvas(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawPath(Path path, Paint paint) {
				n[0]++;
			}
		});
		return n[0];
	}

	@Test
	public void everySectionOpensAndABoughtOutfitIsWornSavedAndDrawnAgain() throws Exception {
		App app = Play.start();
		RoomView room = (RoomView) app.currentView;
		CustomizeScreen customize = open(room);
		assertEquals(17, customize.items.size());
		Set<Class<?>> opened = new HashSet<Class<?>>();
		for (Item section : customize.items) {
			room.setScreen(customize);
			Dialog2 d = touch(room, section);
			assertNotNull(section.getClass().getSimpleName(), d);
			assertNotSame(section.getClass().getSimpleName(), customize, d);
			opened.add(d.getClass());
		}
		assertEquals(17, opened.size());

		app.gameState.addCoins(5000, room);
		assertEquals(0, paths(room.background));
		firstOutfit(room, customize);
		buy(room);
		assertNotNull(app.gameState.outfits.selected);
		assertTrue(paths(room.background) > 0);

		int worn = app.gameState.outfits.selected.getItemId();
		PreferencesSaver save = new PreferencesSaver(app, false, false, false, null);
		save.start();
		save.join();
		App again = Play.start();
		assertEquals(worn, again.gameState.outfits.selected.getItemId());
		assertTrue(paths(((RoomView) again.currentView).background) > 0);
	}

	@Test
	public void tooFewCoinsOffersCoinsAndAnAdultsWigLoadsBackUnchanged() {
		App app = Play.start();
		RoomView room = (RoomView) app.currentView;
		CustomizeScreen customize = open(room);
		app.gameState.addCoins(-app.gameState.wallet.getCoins(), room);
		firstOutfit(room, customize);
		buy(room);
		assertTrue(room.screen instanceof NotEnoughCoinsDialog);
		assertNull(app.gameState.outfits.selected);

		app.gameState.addCoins(5000, room);
		// wigs are for adults: as the adult potion does
		app.gameState.changeAge(1f, room.background);
		room.setScreen(customize);
		Dialog2 d = touch(room, Taps.item(room, WigStoreButton.class));
		while (d instanceof ScrollList)
			d = touch(room, ((ScrollList) d).items.get(0));
		buy(room);
		assertNotNull(app.gameState.profile.worldButton);
		String saved = app.gameState.serialize(false);
		GameState loaded = new GameState(false);
		assertTrue(loaded.load(saved, 4, 218));
		assertEquals(saved, loaded.serialize(false));
	}
}
