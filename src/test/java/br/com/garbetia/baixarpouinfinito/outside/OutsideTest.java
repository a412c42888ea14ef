package br.com.garbetia.baixarpouinfinito.outside;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.ApacheHttpRunner;
import br.com.garbetia.baixarpouinfinito.Play;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.achievement.AchievementDialog;
import br.com.garbetia.baixarpouinfinito.game.petwalk.PetWalkView;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.room.RoomView;
import br.com.garbetia.baixarpouinfinito.settings.SettingsScreen;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.game.hilldrive.HillDriveView;
import br.com.garbetia.baixarpouinfinito.game2.GameSelectMenu;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.online.UserEntry;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;

/** The outside, reached from the hall door as a player does: its sections and what each offers. */
@RunWith(ApacheHttpRunner.class)
public class OutsideTest {

	/** Reads a private field, as the player reads a button's place off the screen. */
	static Object field(Object o, String name) throws Exception {
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(o);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(name);
	}

	/**
	 * Runs n frames as Play.frames does, each drawn on a fresh bitmap: a bitmap drawn on again and
	 * again keeps a growing record of the draws in the test graphics and slows every frame.
	 */
	static void frames(AppView view, int n) {
		for (int i = 0; i < n; i++) {
			ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
			view.updateFrame(SystemClock.elapsedRealtime() / 1000.0);
			view.drawScene(new Canvas(Bitmap.createBitmap(Play.WIDTH, Play.HEIGHT, Bitmap.Config.ARGB_8888)), 1);
		}
	}

	static void tap(AppView view, String button) throws Exception {
		Sprite s = (Sprite) field(view, button);
		view.handleTap(s.getCenterX(), s.getCenterY());
		frames(view, 1);
	}

	/** A finger put down at (x0, y0), moved in steps to (x1, y1), held for hold frames, lifted. */
	static void drag(AppView view, float x0, float y0, float x1, float y1, int steps, int hold) {
		long t = SystemClock.uptimeMillis();
		view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
		frames(view, 1);
		for (int i = 1; i <= steps; i++) {
			view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE,
					x0 + (x1 - x0) * i / steps, y0 + (y1 - y0) * i / steps, 0));
			frames(view, 1);
		}
		frames(view, hold);
		view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x1, y1, 0));
		frames(view, 1);
	}

	static void back(App app) {
		key(app, KeyEvent.KEYCODE_BACK);
	}

	static void key(App app, int code) {
		app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
	}

	/** Starts the game, goes left to the hall and through its door. */
	static OutsideView goOutside(App app) throws Exception {
		RoomView room = (RoomView) app.currentView;
		frames(room, 2);
		tap(room, "prevButton");
		frames(room, 30);
		tap(room, "doorSprite");
		OutsideView outside = (OutsideView) Play.current(app);
		frames(outside, 2);
		return outside;
	}

	static br.com.garbetia.baixarpouinfinito.game2.GameState game(App app, int rank) {
		return (br.com.garbetia.baixarpouinfinito.game2.GameState) app.gameState.games.get(rank);
	}

	static void section(OutsideView outside, int section) throws Exception {
		while (outside.section != section) {
			tap(outside, "forward");
		}
		frames(outside, 30);
	}

	@Test
	public void hallDoorLeadsOutsideWhereArrowsHelpDoorAndBackKeyWork() throws Exception {
		App app = Play.start();
		OutsideView outside = goOutside(app);
		assertEquals(1, outside.section);
		tap(outside, "back");
		assertEquals(5, outside.section);
		tap(outside, "forward");
		frames(outside, 30);
		tap(outside, "help");
		assertEquals(R.string.house, field(app, "dialogTitleId"));

		tap(outside, "door");
		RoomView hall = (RoomView) Play.current(app);
		assertEquals(6, field(hall, "section"));
		// the menu key opens settings in a room and outside
		key(app, KeyEvent.KEYCODE_MENU);
		assertTrue(hall.screen instanceof SettingsScreen);
		hall.clearScreen();

		tap(hall, "doorSprite");
		outside = (OutsideView) Play.current(app);
		key(app, KeyEvent.KEYCODE_MENU);
		assertTrue(outside.screen instanceof SettingsScreen);
		outside.clearScreen();
		back(app);
		assertTrue(Play.current(app) instanceof RoomView);
	}

	@Test
	public void walkInPetAreaStartsPetWalkGame() throws Exception {
		App app = Play.start();
		OutsideView outside = goOutside(app);
		section(outside, 2);
		tap(outside, "walk");
		assertTrue(Play.current(app) instanceof PetWalkView);
	}

	@Test
	public void cloudDraggedOverThirstyFlowersRainsAndWatersThem() throws Exception {
		App app = Play.start();
		GameState state = app.gameState;
		// seven hours later
		state.update(System.currentTimeMillis() / 1000.0 + 7 * 3600);
		assertTrue(state.flowersThirsty);
		OutsideView outside = goOutside(app);
		section(outside, 3);
		int coins = state.wallet.getCoins();
		Sprite cloud = (Sprite) field(outside, "cloud");
		drag(outside, cloud.getCenterX(), cloud.getCenterY(), outside.screenWidth * .3f,
				outside.screenHeight * .4f, 10, 250);
		assertFalse(state.flowersThirsty);
		assertEquals(coins + 1, state.wallet.getCoins());
	}

	@Test
	public void playgroundKickScoresAGoalAndThePoolShotLandsOnTheBoard() throws Exception {
		App app = Play.start();
		OutsideView outside = goOutside(app);
		section(outside, 4);
		if (outside.subSection != 2) {
			tap(outside, "forwardNaked");
		}
		frames(outside, 30);
		tap(outside, "help");
		assertTrue(outside.screen != null);
		back(app);
		// the floater, thrown from its place at the player's feet toward the score board
		Sprite board = (Sprite) field(outside, "scoreBack");
		float x0 = outside.centerX, y0 = (Float) field(outside, "floorY");
		float x1 = board.x + (Float) field(outside, "scoreWidth") / 2, y1 = (Float) field(outside, "poolLandY");
		drag(outside, x0, y0, x0 + (x1 - x0) / 2, y0 + (y1 - y0) / 2, 6, 0);
		frames(outside, 150);
		assertEquals(1, game(app, 18).score.get());

		// the first record shows its achievements; the back key closes them
		while (outside.screen instanceof AchievementDialog) {
			back(app);
		}
		tap(outside, "forwardNaked");
		assertEquals(1, outside.subSection);
		frames(outside, 30);
		// the ball kicked at the middle of the green bar: flown straight, it is judged where it
		// rises past the peak set by the first step's 20 px up, 22 px above the goal's bottom
		float bar = ((Float) field(outside, "goalBarLeft") + (Float) field(outside, "goalBarRight")) / 2;
		float peak = (Float) field(outside, "goalBottom") - 22;
		drag(outside, x0, y0, x0 + (bar - x0) * 100 / (y0 - peak), y0 - 100, 5, 0);
		frames(outside, 60);
		var goal = game(app, 15);
		assertEquals(1, goal.score.get());
		assertEquals(1, goal.bestScore.get());
		assertTrue(app.session.leaderboard.isDirty());

		// a miss far to the left ends the run of goals; the best stays
		while (outside.screen instanceof AchievementDialog) {
			back(app);
		}
		frames(outside, 60);
		drag(outside, x0, y0, x0 - 100, y0 - 100, 5, 0);
		frames(outside, 60);
		assertEquals(0, goal.score.get());
		assertEquals(1, goal.bestScore.get());
	}

	@Test
	public void tiredPetGetsADoorToTheBedroomInsteadOfTheBall() throws Exception {
		App app = Play.start();
		// nineteen hours later
		app.gameState.update(System.currentTimeMillis() / 1000.0 + 19 * 3600);
		assertTrue(app.gameState.tooTired);
		OutsideView outside = goOutside(app);
		section(outside, 4);
		assertFalse((Boolean) field(outside, "pouActive"));
		tap(outside, "door");
		assertEquals(5, field(Play.current(app), "section"));
	}

	@Test
	public void rainRightOfTheFlowersWashesADirtyPet() throws Exception {
		App app = Play.start();
		GameState state = app.gameState;
		// thirteen hours later
		state.update(System.currentTimeMillis() / 1000.0 + 13 * 3600);
		assertTrue(state.pouDirty);
		OutsideView outside = goOutside(app);
		section(outside, 3);
		int coins = state.wallet.getCoins();
		Sprite cloud = (Sprite) field(outside, "cloud");
		drag(outside, cloud.getCenterX(), cloud.getCenterY(), outside.screenWidth * .9f,
				outside.screenHeight * .4f, 10, 30);
		assertFalse(state.pouDirty);
		assertEquals(0, state.dirt, 0);
		assertEquals(coins + 1, state.wallet.getCoins());
		assertTrue(state.flowersThirsty);
	}

	@Test
	public void garageCarStartsHillDriveAndSkateboardOffersTheTwoSkateGames() throws Exception {
		App app = Play.start();
		OutsideView outside = goOutside(app);
		section(outside, 5);
		if (outside.subSection != 4) {
			tap(outside, "forwardNaked");
		}
		frames(outside, 30);
		tap(outside, "vehicle");
		GameSelectMenu menu = (GameSelectMenu) outside.screen;
		frames(outside, 5);
		ArrayList<Object> ids = new ArrayList<Object>();
		for (Item item : menu.items) {
			ids.add(field(item, "gameState"));
		}
		assertEquals(2, ids.size());
		assertEquals(new HashSet<Object>(Arrays.asList(game(app, 17), game(app, 22))), new HashSet<Object>(ids));
		back(app);
		tap(outside, "forwardNaked");
		assertEquals(3, outside.subSection);
		frames(outside, 30);
		tap(outside, "vehicle");
		assertTrue(Play.current(app) instanceof HillDriveView);
	}

	@Test
	public void friendsOutsideShowsFromACopyOfOwnState() throws Exception {
		App app = Play.start();
		GameState friend = new GameState(false);
		assertTrue(friend.load(app.gameState.serialize(false), 4, 218));
		friend.user = new UserEntry(false, 7, "friend", "");
		friend.user.likeCount = 3;
		// the garden is not shown to visitors: the visit starts at the house front
		app.showSubsectionState(3, 0, friend);
		FriendOutsideView view = (FriendOutsideView) Play.current(app);
		assertEquals(1, field(view, "section"));
		frames(view, 30);
		assertEquals("x3", view.starCount.text);
		tap(view, "forward");
		assertEquals(2, field(view, "section"));
		tap(view, "forward");
		assertEquals(5, field(view, "section"));
		for (int i = 0; i < 100 && view.friendCar.getAnchorX() == 0; i++) {
			Thread.sleep(10);
			frames(view, 1);
		}
		assertTrue(view.friendCar.getAnchorX() != 0);
		back(app);
		assertTrue(Play.current(app) instanceof RoomView);
	}
}
