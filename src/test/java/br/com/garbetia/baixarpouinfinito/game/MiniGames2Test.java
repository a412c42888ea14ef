/*
 * Plays eight mini games to their end by reading each view's private state through GamePlay.field
 * and GamePlay.call, then feeding touches, holds or tilts. Each test plays well up to a set score
 * and then loses on purpose, so the final score is known. MiniGames1Test.ended then checks that
 * score against the dialog, the best score, the coins and the first goal. Cliff dash is the one
 * game reached from the garage's vehicle menu instead of the game room. The private helpers below
 * rebuild the star and food-swap board rules so that a test can choose its move.
 */
package br.com.garbetia.baixarpouinfinito.game;

import static br.com.garbetia.baixarpouinfinito.game.GamePlay.call;
import static br.com.garbetia.baixarpouinfinito.game.GamePlay.event;
import static br.com.garbetia.baixarpouinfinito.game.GamePlay.field;
import static br.com.garbetia.baixarpouinfinito.game.MiniGames1Test.ended;
import static br.com.garbetia.baixarpouinfinito.game.MiniGames1Test.start;
import static br.com.garbetia.baixarpouinfinito.game.MiniGames1Test.tilt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import br.com.garbetia.baixarpouinfinito.ApacheHttpRunner;
import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.Play;
import br.com.garbetia.baixarpouinfinito.game.cliffdash.CliffDashView;
import br.com.garbetia.baixarpouinfinito.game.cliffjump.CliffJumpScene;
import br.com.garbetia.baixarpouinfinito.game.cliffjump.CliffJumpView;
import br.com.garbetia.baixarpouinfinito.game.cloudpass.CloudPassView;
import br.com.garbetia.baixarpouinfinito.game.foodswap.FoodSwapView;
import br.com.garbetia.baixarpouinfinito.game.jetpou.JetPouView;
import br.com.garbetia.baixarpouinfinito.game.memory.MemoryView;
import br.com.garbetia.baixarpouinfinito.game.starpopper.StarPopperView;
import br.com.garbetia.baixarpouinfinito.game.tumble.TumbleView;
import br.com.garbetia.baixarpouinfinito.game2.GameSelectMenu;
import br.com.garbetia.baixarpouinfinito.game2.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.element.Button2;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.outside.OutsideView;
import br.com.garbetia.baixarpouinfinito.room.RoomView;
import br.com.garbetia.baixarpouinfinito.skateboard.SkateboardScreen;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * Memory, cloud pass, cliff jump, cliff dash (from the garage), jet pet, tumble, star popper and
 * food swap, each played by touches to its end.
 */
@RunWith(ApacheHttpRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class MiniGames2Test {
	/** Turns up three pairs (10 points each at level 1), then the time bar runs out. */
	@Test
	public void memory() throws Exception {
		App app = start();
		int coins = app.gameState.wallet.getCoins();
		MemoryView view = (MemoryView) GamePlay.start(app, 13);
		int[] faces = (int[]) field(view, "faces");
		// Every card whose face matches the pair number is touched, so each of pairs 0 to 2 is
		// turned up in turn.
		for (int pair = 0; pair < 3; pair++)
			for (int i = 0; i < faces.length; i++)
				if (faces[i] == pair) {
					float w = (Float) field(view, "cardWidth"), h = (Float) field(view, "cardHeight"), gap = (Float) field(view, "cardGap");
					// The board has 4 columns. For example, card 5 is column 1 and row 1:
					// boardLeft + (w + gap) + w/2 across, and the same pattern with h down.
					GamePlay.touch(view, (Float) field(view, "boardLeft") + (i % 4) * (w + gap) + w / 2,
							(Float) field(view, "boardTop") + (i / 4) * (h + gap) + h / 2);
				}
		// 30 is the three pairs at 10 points each. Up to 4000 frames let the time bar run out.
		assertEquals(30, ended(app, view, 13, coins, 4000).score);
	}

	/** Flies over or under each cloud ahead until 20 m, then into the next one. */
	@Test
	public void cloudPass() throws Exception {
		App app = start();
		int coins = app.gameState.wallet.getCoins();
		CloudPassView view = (CloudPassView) GamePlay.start(app, 16);
		GamePlay.touch(view, Play.WIDTH / 2, Play.HEIGHT / 2);
		float petX = (Float) field(view, "petX"), r = (Float) field(view, "petRadius");
		for (int i = 0; i < 3000 && view.screen == null; i++) {
			float petY = (Float) field(view, "petY"), aim = petY;
			float[] next = null;
			// next is the nearest cloud (smallest c[0]) whose far edge, c[0] + c[2], is still
			// ahead of the pet's back edge.
			for (float[] c : (ArrayList<float[]>) field(view, "clouds"))
				if (c[0] + c[2] > petX - r && (next == null || c[0] < next[0]))
					next = c;
			// From 20 points on, the test aims straight at the cloud's centre to crash into it.
			if (next != null && view.scoreCounter.getValue() >= 20)
				aim = next[1];
			else if (next != null && Math.abs(next[1] - petY) < next[2] + 2 * r)
				aim = next[1] > Play.HEIGHT / 2 ? next[1] - next[2] - 2 * r : next[1] + next[2] + 2 * r;
			// A touch is sent only when a new height is wanted; the aim is clamped to the range
			// 100 to 780.
			if (aim != petY)
				GamePlay.touch(view, Play.WIDTH / 2, Math.max(100, Math.min(780, aim)));
			else
				GamePlay.frames(view, 1);
		}
		// max is 1 because the loop above has already run the round to its end.
		ended(app, view, 16, coins, 1);
	}

	/**
	 * Jumps each gap until 20 m, then rides into the next; the result's skateboard button leads to
	 * the garage's skateboard choice.
	 */
	@Test
	public void cliffJumpThenSkateboardButton() throws Exception {
		App app = start();
		int coins = app.gameState.wallet.getCoins();
		CliffJumpView view = (CliffJumpView) GamePlay.start(app, 17);
		GamePlay.touch(view, Play.WIDTH / 2, Play.HEIGHT / 2);
		float petX = (Float) field(view, "petX");
		for (int i = 0; i < 3000 && view.screen == null; i++) {
			// The pet's position along the track five frames from now: the scroll plus the pet's
			// screen x plus five frames of speed.
			float ahead = (Float) field(view, "rideX") + petX + 5 * (Float) field(view, "speed");
			boolean gap = true;
			// gap stays true only if that point lies outside every ground span from g[0] to g[1].
			for (float[] g : (ArrayList<float[]>) field(view, "ground"))
				gap &= ahead < g[0] || ahead > g[1];
			if (gap && (Boolean) field(view, "onGround") && view.scoreCounter.getValue() < 20)
				GamePlay.touch(view, Play.WIDTH / 2, Play.HEIGHT / 2);
			else
				GamePlay.frames(view, 1);
		}
		// The result dialog here is the cliff-jump scene, which carries the skateboard button used
		// next.
		assertTrue(ended(app, view, 17, coins, 1) instanceof CliffJumpScene);

		Button2 skateboard = (Button2) field(view.screen, "skateboardButton");
		GamePlay.touch(view, skateboard.x + skateboard.width / 2, skateboard.getCenterY());
		OutsideView garage = (OutsideView) Play.current(app);
		assertEquals(5, field(garage, "section"));
		assertEquals(4, field(garage, "subSection"));
		assertTrue(garage.screen instanceof SkateboardScreen);
	}

	/** From the garage's skate menu: jumps crates and ducks under bars until 15 m, then crashes. */
	@Test
	public void cliffDashFromTheGarage() throws Exception {
		App app = start();
		int coins = app.gameState.wallet.getCoins();
		RoomView room = (RoomView) app.currentView;
		// prevButton and then the door lead outside; the 30-frame waits let each move settle
		// before the next tap.
		tap(room, "prevButton");
		GamePlay.frames(room, 30);
		tap(room, "doorSprite");
		OutsideView outside = (OutsideView) Play.current(app);
		// Steps forward to section 5, then on to sub-section 4, where the vehicle opens this
		// game's menu.
		while ((Integer) field(outside, "section") != 5)
			tap(outside, "forward");
		GamePlay.frames(outside, 30);
		if ((Integer) field(outside, "subSection") != 4)
			tap(outside, "forwardNaked");
		GamePlay.frames(outside, 30);
		tap(outside, "vehicle");
		GameSelectMenu menu = (GameSelectMenu) outside.screen;
		GamePlay.frames(outside, 5);
		// Tile 22 is touched at its centre with no scroll, so it must be visible once the menu
		// opens.
		for (Item item : menu.items)
			if (((GameState) field(item, "gameState")).getId() == 22)
				GamePlay.touch(outside, (Float) field(menu, "left2") + item.posX + item.width / 2,
						(Float) field(menu, "top2") + item.posY + item.height / 2);
		CliffDashView view = (CliffDashView) Play.current(app);
		GamePlay.frames(view, 1);
		GamePlay.play(view);

		GamePlay.touch(view, Play.WIDTH / 2, 200);
		float petX = (Float) field(view, "petX"), r = (Float) field(view, "petRadius");
		boolean ducking = false;
		for (int i = 0; i < 5000 && view.screen == null; i++) {
			// crates (0) are 45 wide, bars (1) 100
			float[] next = null;
			float road = (Float) field(view, "roadX");
			// o[0] minus the road offset is the obstacle's screen x. next is the nearest obstacle
			// whose far edge is still past the pet's back.
			for (float[] o : (ArrayList<float[]>) field(view, "obstacles"))
				if (o[0] - road + (o[1] == 0 ? 45 : 100) > petX - r && (next == null || o[0] < next[0]))
					next = o;
			// The gap between the pet's front and the obstacle; 999 stands in for no obstacle at
			// all.
			float d = next == null ? 999 : next[0] - road - petX - r;
			boolean play = view.scoreCounter.getValue() < 15;
			// A duck is a held touch. It is released once play is over, or once nothing or a crate
			// lies ahead.
			if (ducking && (!play || next == null || next[1] == 0)) {
				event(view, MotionEvent.ACTION_UP, Play.WIDTH / 2, 600);
				ducking = false;
			} else if (play && next != null && next[1] == 1 && d < 30 && !ducking) {
				event(view, MotionEvent.ACTION_DOWN, Play.WIDTH / 2, 600);
				ducking = true;
			} else if (play && next != null && next[1] == 0 && d < 45 && (Boolean) field(view, "onGround")) {
				GamePlay.touch(view, Play.WIDTH / 2, 200);
				continue;
			}
			GamePlay.frames(view, 1);
		}
		assertTrue(ended(app, view, 22, coins, 1) instanceof CliffJumpScene);
	}

	/** Fires the jetpack while below the next opening until three towers are passed, then falls. */
	@Test
	public void jetPou() throws Exception {
		App app = start();
		int coins = app.gameState.wallet.getCoins();
		JetPouView view = (JetPouView) GamePlay.start(app, 25);
		float petX = (Float) field(view, "petX");
		boolean holding = false;
		for (int i = 0; i < 5000 && view.screen == null; i++) {
			float aim = Play.HEIGHT / 2;
			// The aim is the height w[1] of the first tower whose w[2] is 0. With no such tower,
			// the aim is mid-height.
			for (float[] w : (ArrayList<float[]>) field(view, "towers"))
				if (w[2] == 0) {
					aim = w[1];
					break;
				}
			// The jet fires while the pet's height eight frames ahead is below the aim (y grows
			// downward), and only until three towers are passed.
			boolean fire = view.scoreCounter.getValue() < 3
					&& (Float) field(view, "petY") + 8 * (Float) field(view, "speedY") > aim;
			// Events are sent only when the hold changes. The first pass always presses down, so
			// after it the view is holding.
			if (fire != holding || i == 0) {
				event(view, fire || i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, petX, Play.HEIGHT / 2);
				holding = fire || i == 0;
			}
			GamePlay.frames(view, 1);
		}
		ended(app, view, 25, coins, 1);
	}

	/** A tilt pushes the sliding block; four blocks dropped dead centre (a coin each), then one from the side: it tumbles. */
	@Test
	public void tumble() throws Exception {
		App app = start();
		int coins = app.gameState.wallet.getCoins();
		TumbleView view = (TumbleView) GamePlay.start(app, 27);
		float start = (Float) field(view, "sliderX"), speed = (Float) field(view, "sliderSpeed");
		// In one frame, the tilt must push the slider further than its own speed alone would move
		// it.
		tilt(app, -5);
		GamePlay.frames(view, 1);
		assertTrue((Float) field(view, "sliderX") > start + speed);
		tilt(app, 0);
		ArrayList<float[]> blocks = (ArrayList<float[]>) field(view, "blocks");
		for (int i = 0; i < 5000 && view.screen == null; i++) {
			float x = (Float) field(view, "sliderX"), w = (Float) field(view, "sliderWidth");
			float[] top = blocks.isEmpty() ? null : blocks.get(blocks.size() - 1);
			// The last block in the list is the top of the stack. top[0] + top[2]/2 is its centre,
			// and an empty stack is centred on the screen.
			float centre = top == null ? Play.WIDTH / 2 : top[0] + top[2] / 2;
			boolean ready = !(Boolean) field(view, "falling") && !(Boolean) field(view, "toppling");
			// The first four blocks drop when the slider's centre is within 4 pixels of the
			// stack's centre. The fifth drops near the left edge (x < 10) so that it tumbles.
			if (ready && (blocks.size() < 4 ? Math.abs(x + w / 2 - centre) < 4 : x < 10))
				GamePlay.touch(view, Play.WIDTH / 2, Play.HEIGHT / 2);
			else
				GamePlay.frames(view, 1);
		}
		assertEquals(4, ended(app, view, 27, coins, 1).score);
		assertEquals(4, view.pointsCounter.getValue());
	}

	/** Shoots each star where it joins the most of its colour until some pop, then fills one column to the line. */
	@Test
	public void starPopper() throws Exception {
		App app = start();
		int coins = app.gameState.wallet.getCoins();
		StarPopperView view = (StarPopperView) GamePlay.start(app, 29);
		float left = (Float) field(view, "boardLeft"), cell = (Float) field(view, "cellSize");
		for (int shot = 0; shot < 200 && view.screen == null; shot++) {
			int best = 0, most = -1;
			// Columns are only compared while the score is 0. After the first pop, best stays 0,
			// so every later shot goes up column 0 until the stack reaches the line.
			for (int c = 0; c < 11 && view.scoreCounter.getValue() == 0; c++) {
				int[] at = landing(view, c);
				int joined = at == null ? -1 : group(view, at[0], at[1], ((PlayerSprite) field(view, "currentStar")).frame);
				if (joined > most) {
					most = joined;
					best = c;
				}
			}
			// Columns are half a cell apart. Column 0 is aimed at left + cell/2, and column 3 at
			// left + 2 cells.
			GamePlay.touch(view, left + (best + 1) * cell / 2, 600);
			// Waits up to 100 frames for the shot to land before choosing the next one.
			for (int i = 0; i < 100 && (Boolean) field(view, "flying"); i++)
				GamePlay.frames(view, 1);
		}
		ended(app, view, 29, coins, 100);
	}

	/** Three swaps that line up foods (each a tap on one and on its neighbour), then time runs out. */
	@Test
	public void foodSwap() throws Exception {
		App app = start();
		int coins = app.gameState.wallet.getCoins();
		FoodSwapView view = (FoodSwapView) GamePlay.start(app, 30);
		float left = (Float) field(view, "boardLeft"), top = (Float) field(view, "boardTop"), cell = (Float) field(view, "cellSize");
		for (int move = 0; move < 3; move++) {
			int[] board = (int[]) field(view, "board");
			// Each cell is tried with its right neighbour and with the one below it. At the last
			// column or last row, b equals a and is skipped.
			search: for (int a = 0; a < 49; a++)
				for (int b : new int[] { a % 7 < 6 ? a + 1 : a, a + 7 < 49 ? a + 7 : a })
					if (b != a && lines(board, a, b)) {
						// A swap is two touches, one on each cell's centre in the 7-column grid.
						GamePlay.touch(view, left + (a % 7 + 0.5f) * cell, top + (a / 7 + 0.5f) * cell);
						GamePlay.touch(view, left + (b % 7 + 0.5f) * cell, top + (b / 7 + 0.5f) * cell);
						break search;
					}
		}
		assertTrue(ended(app, view, 30, coins, 5000).score >= 3);
	}

	private static void tap(AppView view, String sprite) {
		Sprite s = (Sprite) field(view, sprite);
		GamePlay.touch(view, s.getCenterX(), s.getCenterY());
	}

	/** Where a star shot up column c stops, as the view's shoot finds it; null if nowhere. */
	private static int[] landing(StarPopperView view, int c) {
		int[] at = null;
		// Rows are walked from 9 upward. The last free spot before a filled one is kept, so null
		// means row 9 itself is blocked.
		for (int r = 9; r >= 0; r--) {
			if ((Boolean) call(view, "isCell", r, c)) {
				if ((Boolean) call(view, "isFilled", r, c))
					break;
				at = new int[] { r, c };
			} else {
				// Where column c is not a cell on this row, the shot passes between c-1 and c+1.
				// It is stopped if either is filled, and otherwise rests at c+1, or at c-1 at the
				// right edge.
				if ((Boolean) call(view, "isFilled", r, c - 1) || (Boolean) call(view, "isFilled", r, c + 1))
					break;
				at = new int[] { r, c + 1 < 11 ? c + 1 : c - 1 };
			}
		}
		return at;
	}

	/** How many stars of the colour hang together with the cell (row, column), the cell not counted. */
	private static int group(StarPopperView view, int row, int column, int color) {
		ArrayList<Integer> seen = new ArrayList<Integer>();
		ArrayList<int[]> todo = new ArrayList<int[]>();
		todo.add(new int[] { row, column });
		PlayerSprite[] sprites = (PlayerSprite[]) field(view, "sprites");
		while (!todo.isEmpty()) {
			int[] p = todo.remove(todo.size() - 1);
			// The six neighbours are 2 columns away on the same row and 1 column away on the rows
			// above and below, matching the half-cell column steps.
			int[] near = { 0, -2, 0, 2, -1, -1, -1, 1, 1, -1, 1, 1 };
			for (int k = 0; k < near.length; k += 2) {
				int r = p[0] + near[k], c = p[1] + near[k + 1];
				// Stars are indexed row * 11 + column. The start cell is empty, so it is never
				// counted.
				if ((Boolean) call(view, "isFilled", r, c) && sprites[r * 11 + c].frame == color && !seen.contains(r * 11 + c)) {
					seen.add(r * 11 + c);
					todo.add(new int[] { r, c });
				}
			}
		}
		return seen.size();
	}

	/** Whether swapping a and b lines up three foods of a kind. */
	private static boolean lines(int[] board, int a, int b) {
		int[] t = board.clone();
		t[a] = board[b];
		t[b] = board[a];
		for (int i = 0; i < 49; i++) {
			int x = i % 7;
			// Every cell is tried as the start of a line. x < 5 keeps a row of three inside its
			// row, and i < 35 keeps i + 14 on the board: for example, i = 34 reaches 48.
			if (x < 5 && t[i] == t[i + 1] && t[i] == t[i + 2] || i < 35 && t[i] == t[i + 7] && t[i] == t[i + 14])
				return true;
		}
		return false;
	}
}
