/*
 * Drives the shop the way a player would, with taps on the current app view. start sets the level
 * and coins and fills the app, view and state fields that every helper reads, so each test calls
 * it first. openShop taps the corner icon, and row picks the n-th row of a class. tap and press
 * turn a row, or a button named by its field, into screen coordinates. get reads private fields by
 * walking up the class chain.
 */
package br.com.garbetia.baixarpouinfinito.network2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import br.com.garbetia.baixarpouinfinito.ApacheHttpRunner;
import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.Play;
import br.com.garbetia.baixarpouinfinito.ballgame.BallItem;
import br.com.garbetia.baixarpouinfinito.ballgame.BallPickerScreen;
import br.com.garbetia.baixarpouinfinito.ballgame.BallsButton;
import br.com.garbetia.baixarpouinfinito.ballgame.LevelButton;
import br.com.garbetia.baixarpouinfinito.ballgame.LevelItemView;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.dialog.LockedDialog2;
import br.com.garbetia.baixarpouinfinito.dialog.NotEnoughCoinsDialog;
import br.com.garbetia.baixarpouinfinito.dialog.Stage;
import br.com.garbetia.baixarpouinfinito.food.FoodCategoryButton;
import br.com.garbetia.baixarpouinfinito.food.FoodItem;
import br.com.garbetia.baixarpouinfinito.food.FoodRoom;
import br.com.garbetia.baixarpouinfinito.graphics.element.Button2;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.house.HouseScreen;
import br.com.garbetia.baixarpouinfinito.network2.garage.GarageScreen;
import br.com.garbetia.baixarpouinfinito.network2.garage.car.CarScreen;
import br.com.garbetia.baixarpouinfinito.network2.garden.GardenScene;
import br.com.garbetia.baixarpouinfinito.network2.playground.PlaygroundScreen;
import br.com.garbetia.baixarpouinfinito.outside.OutsideView;
import br.com.garbetia.baixarpouinfinito.room.RoomView;
import br.com.garbetia.baixarpouinfinito.shop.rooms.BedroomScene;
import br.com.garbetia.baixarpouinfinito.shower.ShowerItem;
import br.com.garbetia.baixarpouinfinito.shower.ShowerMenuButton;
import br.com.garbetia.baixarpouinfinito.shower.ShowerPicker;
import br.com.garbetia.baixarpouinfinito.skateboard.SkateboardScreen;
import br.com.garbetia.baixarpouinfinito.store.MerchandiseTab;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;

/** The shop as a player uses it: the shop icon, its rows, and buying with coins. */
@RunWith(ApacheHttpRunner.class)
public class ShopTest {
	/** The shop icon sits in the bottom right corner of every room and outside section. */
	private static final float SHOP_X = Play.WIDTH - 37, SHOP_Y = Play.HEIGHT - 47;
	/** Screens of the shop that only lead to further sections. */
	private static final List<Class<?>> SUB_HUBS = Arrays.<Class<?>>asList(BedroomScene.class, HouseScreen.class,
			GarageScreen.class, CarScreen.class, SkateboardScreen.class, PlaygroundScreen.class, GardenScene.class);

	/**
	 * app, view and state are filled by start; view is read again after a door row changes the
	 * current view.
	 */
	private App app;
	private AppView view;
	private GameState state;

	@Test
	public void everyRowOfTheShopOpensItsSectionInsideAndOutside() {
		// Level 1 with no coins: every row must open a screen even when nothing can be bought.
		start(1, 0);
		openEveryRow(openShop());
		tap(row(openShop(), DoorItem.class, 0));
		// The door swaps the app's view, so the old view reference would point at the room left
		// behind.
		view = Play.current(app);
		assertTrue(view instanceof OutsideView);
		// The shop list is expected to stay open across the switch, so the outside rows can be
		// walked from it directly.
		assertTrue(view.screen instanceof ShopViewList);
		openEveryRow((ScrollList) view.screen);

		// The merchandise row opens an Android alert dialog rather than a screen, so it is checked
		// through ShadowAlertDialog.
		tap(row(openShop(), MerchandiseTab.class, 0));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		tap(row(openShop(), DoorItem.class, 0));
		view = Play.current(app);
		assertTrue(view instanceof RoomView);
		assertTrue(view.screen instanceof ShopViewList);
	}

	@Test
	public void buyingWithCoinsTakesThePriceOnceAndTheRoomShowsIt() {
		// Level 20 with 1000 coins.
		start(20, 1000);
		// This is the first shower that is neither locked nor owned.
		ShowerItem shower = firstNotOwned(state.showers.filterByType(100));
		openShower(shower);
		press("buyButton");
		// The expected price is 999, leaving 1 coin.
		assertEquals(1000 - 999, state.wallet.getCoins());
		assertEquals(1, shower.getBalance());
		assertSame(shower, state.showers.selected);
		// Buying also selects the shower and closes the picker, so no screen remains.
		assertNull(view.screen);
		// The room sprite's bitmap is compared by pixels with sameAs, not by reference.
		assertTrue(shown("showerSprite").sameAs(shower.getBitmap(app)));

		// Choosing an owned one costs nothing.
		ShowerItem first = (ShowerItem) state.showers.findById(103);
		openShower(first);
		press("buyButton");
		// Still 1 coin: choosing the already-owned shower with id 103 takes nothing.
		assertEquals(1, state.wallet.getCoins());
		assertSame(first, state.showers.selected);
		assertTrue(shown("showerSprite").sameAs(first.getBitmap(app)));
	}

	@Test
	public void aBallIsBoughtOnceThenChosenForFree() {
		start(20, 1000);
		BallItem ball = openBall(1);
		// The price is read before buying, so the wallet check works whatever the ball costs.
		int price = ball.getCost();
		press("buyButton");
		assertEquals(1000 - price, state.wallet.getCoins());
		assertTrue(ball.hasProgress());
		assertSame(ball, state.ballData.ball);
		assertTrue(shown("ballSprite").sameAs(ball.getBall().getBitmap()));

		BallItem first = openBall(0);
		press("buyButton");
		// Ball 0 is already owned, so choosing it leaves the coins at 1000 - price.
		assertEquals(1000 - price, state.wallet.getCoins());
		assertSame(first, state.ballData.ball);
	}

	@Test
	public void tooFewCoinsOpensNotEnoughCoinsAndBuysNothing() {
		// 998 coins is one short of the 999 the shower costs in the test above.
		start(20, 998);
		ShowerItem shower = firstNotOwned(state.showers.filterByType(100));
		openShower(shower);
		press("buyButton");
		assertTrue(view.screen instanceof NotEnoughCoinsDialog);
		assertEquals(998, state.wallet.getCoins());
		assertEquals(0, shower.getBalance());

		// With the wallet at zero, the first food item's buy button must also open the
		// not-enough-coins dialog.
		state.addCoins(-998, view);
		tap(row(openShop(), FoodRoom.class, 0));
		tap(row((ScrollList) view.screen, FoodCategoryButton.class, 0));
		// Passing "buyButton" taps that button inside the row instead of the row's middle.
		tap(row((ScrollList) view.screen, FoodItem.class, 0), "buyButton");
		assertTrue(view.screen instanceof NotEnoughCoinsDialog);
		assertEquals(0, state.wallet.getCoins());
	}

	@Test
	public void aLockedItemIsUnlockedForTheCoinsTheDialogAsks() {
		// At level 1 the shower is locked. Max level - 1 coins is one short of its unlock price,
		// so the added coin makes exactly enough and leaves 0.
		start(1, Stage.getMaxLevel() - 1);
		ShowerItem shower = (ShowerItem) state.showers.findById(101);
		assertTrue(shower.locked);
		openShower(shower);
		assertTrue(view.screen instanceof LockedDialog2);
		press("unlockButton");
		assertTrue(view.screen instanceof NotEnoughCoinsDialog);
		assertTrue(shower.locked);

		state.addCoins(1, view);
		openShower(shower);
		press("unlockButton");
		assertFalse(shower.locked);
		assertEquals(0, state.wallet.getCoins());
		// Unlocking is not buying, so the balance stays 0.
		assertEquals(0, shower.getBalance());

		// An item of the other kind above the level: the picker's buy button unlocks it.
		state.addCoins(Stage.getMaxLevel(), view);
		// Still at level 1, ball 1 is locked, and the max-level coins just added pay for its
		// unlock.
		BallItem ball = openBall(1);
		assertTrue(ball.canUnlock(state));
		press("buyButton");
		assertFalse(ball.canUnlock(state));
		// The buy button only unlocked the ball; it is not owned.
		assertFalse(ball.hasProgress());
		assertEquals(0, state.wallet.getCoins());
	}

	@Test
	public void reachingALevelUnlocksTheItemsOfThatLevelAlsoAfterLoading() {
		start(19, 0);
		Stage shower = state.showers.findById(101), goal = state.goals.get(0);
		assertTrue(shower.locked);
		// Experience is added in steps of 10 until level 20 is reached.
		while (state.getLevel() < 20)
			state.addExperience(10, view);
		assertFalse(shower.locked);
		// The goal is not unlocked by level 20, unlike the shower.
		assertTrue(goal.locked);

		GameState loaded = new GameState(false);
		// A fresh state loaded from the serialized one must report the same locks.
		assertTrue(loaded.load(state.serialize(false), 4, 218));
		assertFalse(loaded.showers.findById(101).locked);
		assertTrue(loaded.goals.get(0).locked);
	}

	// ---------------------------------------------------------------------------------------

	/** Starts the game at the given level with the given coins. */
	private void start(int level, int coins) {
		app = Play.start();
		view = app.currentView;
		state = app.gameState;
		// The experience loop runs before the wallet is set, so the coin count below is the final
		// one.
		while (state.getLevel() < level)
			state.addExperience(10, view);
		// The screen is cleared so each test starts with no dialog over the view.
		view.clearScreen();
		// The wallet is set by adding the difference. For example, with 250 coins and 1000 wanted,
		// 750 is added, and a negative difference removes coins.
		state.addCoins(coins - state.wallet.getCoins(), view);
	}

	private ScrollList openShop() {
		// With no dialog open, the tap reaches the view's shop icon.
		view.clearScreen();
		view.handleTap(SHOP_X, SHOP_Y);
		assertTrue(view.screen instanceof ShopViewList);
		return (ScrollList) view.screen;
	}

	/** Taps every row but the door and the merchandise; each opens a screen of its own. */
	private void openEveryRow(ScrollList list) {
		// The loop runs over a copy, so it is unaffected if tapping changes list.items.
		for (Item row : new ArrayList<Item>(list.items)) {
			if (row instanceof DoorItem || row instanceof MerchandiseTab)
				continue;
			// The list is put back as the screen, since the previous row replaced it.
			view.setScreen(list);
			tap(row);
			Dialog2 opened = view.screen;
			// The row's class name is the failure message, to show which row opened nothing.
			assertTrue(row.getClass().getName(), opened != null && opened != list);
			// Sub-hubs are walked recursively, since each only leads on to further sections.
			if (SUB_HUBS.contains(opened.getClass()))
				openEveryRow((ScrollList) opened);
		}
	}

	private void openShower(ShowerItem shower) {
		ScrollList list = (ScrollList) tap(row(openShop(), ShowerMenuButton.class, 0));
		// The picker is assumed to list showers in the same order as filterByType(100).
		tap(list.items.get(state.showers.filterByType(100).indexOf(shower)));
	}

	/** Opens the picker of the n-th ball of the first group, from the shop. */
	private BallItem openBall(int n) {
		tap(row(openShop(), BallsButton.class, 0));
		tap(row((ScrollList) view.screen, LevelButton.class, 0));
		Item row = row((ScrollList) view.screen, LevelItemView.class, n);
		tap(row);
		assertTrue(view.screen instanceof BallPickerScreen);
		// The row's private ball field names the item the picker sells.
		return (BallItem) get(row, "ball");
	}

	private static <T extends Stage> T firstNotOwned(ArrayList<Stage> stages) {
		for (Stage stage : stages)
			if (!stage.locked && stage.getBalance() == 0)
				return (T) stage;
		// An AssertionError is thrown when every shower is locked or owned.
		throw new AssertionError("all owned");
	}

	private static Item row(ScrollList list, Class<?> kind, int n) {
		for (Item row : list.items)
			if (kind.isInstance(row) && n-- == 0)
				return row;
		throw new AssertionError(kind.getSimpleName() + " not in " + list.getClass().getSimpleName());
	}

	/** Taps the middle of a row (or of its named button) where the list shows it. */
	private Dialog2 tap(Item row, String... button) {
		// x and y are relative to the row, starting at its middle.
		float x = row.width / 2, y = row.height / 2;
		if (button.length > 0) {
			// A named button moves the point to that button's centre inside the row.
			Button2 b = (Button2) get(row, button[0]);
			x = b.x + b.width / 2;
			y = b.y + b.height / 2;
		}
		float top = (Float) get(row.parent, "top2");
		// If the point lies above the list's bottom edge, it is tapped through the view at the
		// list's origin plus the row offsets. Otherwise the row is scrolled out of view and gets
		// onTouch directly. For example, top 100, posY 600 and y 40 give 740; with bottom2 at 700,
		// onTouch is used.
		if (top + row.posY + y < (Float) get(row.parent, "bottom2"))
			view.handleTap((Float) get(row.parent, "left2") + row.posX + x, top + row.posY + y);
		else
			row.onTouch(x, y);
		// Two frames let the tap take effect before the new screen is returned.
		Play.frames(view, 2);
		return view.screen;
	}

	/** Taps the named button of the dialog on screen. */
	private void press(String button) {
		Object b = get(view.screen, button);
		// A dialog's buttons may be Sprites or Button2s; either kind is tapped at its centre.
		if (b instanceof Sprite)
			view.handleTap(((Sprite) b).x + ((Sprite) b).width / 2, ((Sprite) b).y + ((Sprite) b).height / 2);
		else
			view.handleTap(((Button2) b).x + ((Button2) b).width / 2, ((Button2) b).y + ((Button2) b).height / 2);
		// Two frames let the press take effect before the test checks the result.
		Play.frames(view, 2);
	}

	/** What the view's named sprite shows. */
	private Bitmap shown(String sprite) {
		return ((Sprite) get(view, sprite)).bitmap;
	}

	private static Object get(Object o, String name) {
		// Each class up the chain is tried, because the field may be declared on a superclass.
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				// setAccessible is needed to read private fields.
				f.setAccessible(true);
				return f.get(o);
			} catch (NoSuchFieldException e) {
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		// The error names the field and the class it was looked for in.
		throw new AssertionError(name + " not in " + o.getClass().getSimpleName());
	}
}
