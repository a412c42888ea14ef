/*
 * Tests of the house's rooms tap and drag the room view at fixed screen points to feed, wash,
 * heal, play with and put the pet to bed, then check the game state, the wallet and which screen
 * is open. start() must run first in each test: it launches the game, stores the app, its first
 * RoomView and its state in the fields, and arrows forward to the wanted room. Every helper runs
 * frames after its input, so the game has processed a tap or drop before the state is checked.
 * Sections 1 to 6 are kitchen, bathroom, lab, game room, bedroom and hall, as the tests use them.
 */
package br.com.garbetia.baixarpouinfinito.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.ApacheHttpRunner;
import br.com.garbetia.baixarpouinfinito.Play;
import br.com.garbetia.baixarpouinfinito.Taps;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.config.ui.LevelUpDialog;
import br.com.garbetia.baixarpouinfinito.food.AllFoodQuery;
import br.com.garbetia.baixarpouinfinito.food.DishRecord;
import br.com.garbetia.baixarpouinfinito.game2.GameSelectMenu;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.outside.OutsideView;
import br.com.garbetia.baixarpouinfinito.room.closet.ClosetDialog;
import br.com.garbetia.baixarpouinfinito.room.fridge.FridgeScreen;
import br.com.garbetia.baixarpouinfinito.room.shelf.ShelfScreen;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;

/** The rooms of the house, driven from the start on a 480x800 screen (scale 1). */
@RunWith(ApacheHttpRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HouseTest {
	// Where the room's buttons and items lie at 480x800 (RoomView.relayout); the pet stands at (240, 445).
	static final float NEXT_X = 354, PREV_X = 126, ARROW_Y = 117, ITEM_X = 240, ITEM_Y = 740, PET_X = 240, MOUTH_Y = 432;

	/**
	 * These three are set by start() and shared by every helper, so a helper called before start()
	 * has nothing to act on.
	 */
	private App app;
	private RoomView room;
	private GameState state;

	private void start(int section) {
		app = Play.start();
		room = (RoomView) app.currentView;
		state = app.gameState;
		// Thirty frames let the first room finish settling before any tap is handled.
		frames(30);
		// Sections wrap from 6 back to 1, so at most six taps of the next arrow reach any section;
		// the assert reports the open screen if a dialog stopped the arrows.
		for (int i = 0; i < 6 && room.section != section; i++)
			tap(NEXT_X, ARROW_Y);
		assertEquals("screen " + room.screen, section, room.section);
	}

	private void frames(int n) {
		Play.frames(room, n);
	}

	/** Buys dishes of the first kind, as the food shop's buy button does. */
	private DishRecord buyFood(int n) {
		// The 100 coins are added first so the buys below can be paid for; the empty callback
		// ignores when each buy is done.
		state.addCoins(100, room);
		DishRecord dish = (DishRecord) state.foods.getRecord(new AllFoodQuery().getItems().get(0));
		for (int i = 0; i < n; i++)
			dish.buy(app, state, room, null, () -> { });
		return dish;
	}

	private void tap(float x, float y) {
		room.handleTap(x, y);
		frames(1);
	}

	/** A finger pressed at the first point, moved through the others, and lifted. */
	private void drag(float... xy) {
		long t = SystemClock.uptimeMillis();
		room.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
		frames(1);
		for (int i = 2; i < xy.length; i += 2) {
			for (int s = 1; s <= 4; s++) {
				float x = xy[i - 2] + (xy[i] - xy[i - 2]) * s / 4, y = xy[i - 1] + (xy[i + 1] - xy[i - 1]) * s / 4;
				room.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
				frames(1);
			}
		}
		room.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1], 0));
		// time for a dragged item to glide back home
		frames(40);
	}

	/**
	 * A parabola under the pet: 585 at x = 240, falling to 535 at both screen edges. At x = 20 it
	 * gives 585 - 50 * (220 / 240)^2, about 543.
	 */
	private static float bubbleY(float x) {
		return (float) (445 + 140 - 50 * Math.pow(Math.abs(x - 240) / 240, 2));
	}

	/** A frame drawn now, kept: Play recycles its own at the next frame. */
	private Bitmap shot() {
		frames(1);
		// The copy is made because the bitmap Play hands back is recycled at the next frame.
		return Play.screen().copy(Bitmap.Config.ARGB_8888, false);
	}

	@Test
	public void arrowsCycleRoomsPettingAndBubblesPayCoins() {
		start(1);
		tap(NEXT_X, ARROW_Y);
		assertEquals(2, room.section);
		// Two taps back from room 2 pass room 1 and wrap to room 6.
		tap(PREV_X, ARROW_Y);
		tap(PREV_X, ARROW_Y);
		assertEquals(6, room.section);
		tap(NEXT_X, ARROW_Y);
		assertEquals(1, room.section);

		float fun = state.fun;
		// A short stroke across the pet's head is petting; the first one is expected to leave one
		// coin.
		drag(PET_X - 15, 430, PET_X + 15, 430);
		assertTrue(state.fun > fun);
		assertEquals(1, state.wallet.getCoins());

		// an hour passes in the room: two new bubbles show without a relayout
		assertEquals(0, state.pendingBubbles);
		Bitmap before = shot();
		state.update(System.currentTimeMillis() / 1000.0 + 3600);
		assertEquals(2, state.pendingBubbles);
		Bitmap after = shot();
		// Bubbles float on a curve below the pet; tap along it until one pops.
		float popX = 0;
		// Taps every 10 px along the curve from x = 20 until one of the two bubbles pops; popX
		// keeps the x of the tap that did it.
		for (float x = 20; x < 480 && state.pendingBubbles == 2; x += 10)
			tap(popX = x, bubbleY(x));
		assertEquals(1, state.pendingBubbles);
		// the popped bubble was drawn where it was tapped, here in the kitchen too
		int popY = (int) bubbleY(popX);
		// The pixel at the pop point differs between the frames taken before and after the hour,
		// which shows the new bubble was drawn there.
		assertNotEquals(before.getPixel((int) popX, popY), after.getPixel((int) popX, popY));
		assertEquals(2, state.wallet.getCoins());
	}

	@Test
	public void kitchenFeedsFromTheFridgeAndRefusesFoodDroppedAwayOrNotInStock() {
		start(1);
		state.hunger = 20;
		// Nothing is in stock yet, so food dropped on the mouth feeds nothing.
		drag(ITEM_X, ITEM_Y, PET_X, MOUTH_Y);
		assertEquals(20, state.hunger, 0.1);

		DishRecord dish = buyFood(2);
		assertEquals(2, dish.getCount());
		tap(70, 680);
		assertTrue(room.screen instanceof FridgeScreen);
		((ScrollList) room.screen).items.get(0).onTouch(1, 1);
		assertEquals(null, room.screen);

		// A dish dropped away from the mouth is not eaten and glides back.
		drag(ITEM_X, ITEM_Y, 100, 300);
		assertEquals(2, dish.getCount());

		drag(ITEM_X, ITEM_Y, PET_X, MOUTH_Y);
		assertEquals(1, dish.getCount());
		// Hunger rises by the dish's fullness, within 1.
		assertEquals(20 + dish.getDish().getFullness(), state.hunger, 1);
		// the achievements the first meal reached are closed with back, one by one
		for (int i = 0; i < 300 && room.screen != null; i++)
			room.pauseCurrentScreen();
		drag(ITEM_X, ITEM_Y, PET_X, MOUTH_Y);
		assertEquals(0, dish.getCount());
		assertEquals(2, dish.eatenCount.getValue());
		// Once the stock is used up, no fridge slot may still point to the dish.
		for (FridgeSlot slot : state.fridgeRecords.getSlots())
			assertTrue(slot.ref.get() != dish);
	}

	@Test
	public void bathroomSoapAndShowerMakeThePetClean() {
		start(2);
		state.dirt = 80;
		// update() is needed so the dirty flag follows the dirt just set.
		state.update();
		assertTrue(state.dirty);
		int coins = state.wallet.getCoins();

		// Twenty-six points: the soap at (240, 755), then 25 points switching between x 250 and
		// 230 over the pet, one hundred move events in all.
		float[] scrub = new float[2 + 2 + 24 * 2];
		scrub[0] = ITEM_X;
		scrub[1] = 755;
		for (int i = 1; i < scrub.length / 2; i++) {
			scrub[2 * i] = PET_X + (i % 2 == 0 ? -10 : 10);
			scrub[2 * i + 1] = 430;
		}
		drag(scrub);

		float[] rinse = new float[2 + 60 * 2];
		rinse[0] = 47;
		rinse[1] = 738;
		for (int i = 1; i < rinse.length / 2; i++) {
			// Starting at the shower (47, 738), x runs 240, 255, 225 and repeats above the pet's
			// head at y 360.
			rinse[2 * i] = PET_X + (i % 3 - 1) * 15;
			rinse[2 * i + 1] = 360;
		}
		drag(rinse);
		assertEquals(0, state.dirt, 0.1);
		assertFalse(state.dirty);
		// Washing is expected to pay five coins in all.
		assertEquals(coins + 5, state.wallet.getCoins());
	}

	@Test
	public void labPotionHealsASickPetAndIsRefusedByAHealthyOne() {
		start(3);
		tap(100, 750);
		assertTrue(room.screen instanceof ShelfScreen);
		((ScrollList) room.screen).items.get(0).onTouch(1, 1);
		assertEquals(null, room.screen);

		drag(ITEM_X, ITEM_Y, PET_X, 430);
		// A healthy pet refuses the potion, so the stock stays at 2.
		assertEquals(2, state.potions.findById(1).getBalance());

		state.health = 30;
		drag(ITEM_X, ITEM_Y, PET_X, 430);
		// The potion takes health from 30 to 80, within 1, and uses one potion.
		assertEquals(80, state.health, 1);
		assertEquals(1, state.potions.findById(1).getBalance());
	}

	@Test
	public void aPotionThatRaisesTheLevelShowsTheLevelUpDialog() {
		start(3);
		state.health = 30;
		// Experience is set so that the potion's reward raises the level from 1 to 2.
		state.experience = 20;
		drag(ITEM_X, ITEM_Y, PET_X, 430);
		assertEquals(2, state.getLevel());
		assertEquals(20, state.wallet.getCoins());
		// the number on the pet icon is the level
		assertEquals("2", ((TextLabel) Taps.field(AppView.class, room, "titleLabel")).text);
		assertTrue(room.screen instanceof LevelUpDialog);

		tap(240, 720);
		// The dialog's button at (240, 720) starts an activity chooser.
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).getNextStartedActivity().getAction());
		tap(433, 117);
		assertFalse(room.screen instanceof LevelUpDialog);
	}

	@Test
	public void gameRoomBallPlaysAndJoystickOpensTheGames() {
		start(4);
		float fun = state.fun;
		// The ball is thrown from (240, 720) through (300, 600) to (420, 450); the frames after
		// let it fly before fun is read.
		drag(ITEM_X, 720, 300, 600, 420, 450);
		frames(20);
		assertTrue(state.fun > fun);

		tap(70, 725);
		assertTrue(room.screen instanceof GameSelectMenu);
	}

	@Test
	public void bedroomLampSleepsOnlyATiredPetAndClosetOpens() {
		start(5);
		tap(ITEM_X, 738);
		// The first tap on the lamp turns the light off, but a pet that is not tired does not go
		// to sleep.
		assertFalse(state.lightsOn);
		assertFalse(state.sleeping);
		tap(ITEM_X, 738);
		assertTrue(state.lightsOn);

		state.energy = 50;
		// With energy at 50 the pet is tired enough, so turning the light off puts it to sleep.
		tap(ITEM_X, 738);
		assertTrue(state.sleeping);
		state.update(System.currentTimeMillis() / 1000.0 + 3600);
		assertTrue(state.energy > 50);
		tap(ITEM_X, 738);
		assertFalse(state.sleeping);

		tap(80, 665);
		assertTrue(room.screen instanceof ClosetDialog);
	}

	@Test
	public void fridgeStockAndSleepAreSavedAndTheNextStartOpensTheBedroom() throws Exception {
		start(5);
		buyFood(2);
		state.energy = 50;
		tap(ITEM_X, 738);
		assertTrue(state.sleeping);
		// Saving runs in the background; the loop waits up to 2 s for the "state" entry to appear
		// in the preferences.
		app.startSync(false, false, false, false, null);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
		for (int i = 0; i < 100 && !prefs.contains("state"); i++)
			Thread.sleep(20);

		App again = Play.start();
		// A new start reads the saved state: it opens in the bedroom, the pet still asleep, with
		// one fridge record holding two dishes.
		assertEquals(5, ((RoomView) again.currentView).section);
		assertTrue(again.gameState.sleeping);
		assertEquals(1, again.gameState.fridgeRecords.size());
		assertEquals(2, again.gameState.fridgeRecords.current.count);
	}

	@Test
	public void hallMicrophoneRepeatsAndTogglesAndDoorGoesOutside() throws Exception {
		// A loud word, then quiet: the pet repeats it, faster.
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			int reads;

			@Override
			public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
				// The first five reads return loud samples (20000), every later read silence.
				Arrays.fill(data, offset, offset + size, (short) (reads++ < 5 ? 20000 : 0));
				return size;
			}
		});
		AtomicInteger playedRate = new AtomicInteger();
		// Records the sample rate of the first track that plays audio, which is the pet's repeat.
		ShadowAudioTrack.addAudioDataListener((track, data, format) -> playedRate.set(track.getSampleRate()));
		start(6);
		// Waits up to 5 s for the repeat to be played.
		for (int i = 0; i < 250 && playedRate.get() == 0; i++)
			Thread.sleep(20);
		assertEquals(17640, playedRate.get());

		tap(ITEM_X, 745);
		// Tapping the microphone item turns listening off.
		assertTrue(app.disableMicro);

		tap(90, 630);
		assertTrue(Play.current(app) instanceof OutsideView);
	}
}
