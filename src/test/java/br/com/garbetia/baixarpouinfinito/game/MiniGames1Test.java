package br.com.garbetia.baixarpouinfinito.game;

import static br.com.garbetia.baixarpouinfinito.game.GamePlay.call;
import static br.com.garbetia.baixarpouinfinito.game.GamePlay.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.hardware.Sensor;
import android.os.SystemClock;

import br.com.garbetia.baixarpouinfinito.ApacheHttpRunner;
import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.Play;
import br.com.garbetia.baixarpouinfinito.game.colormatch.ColorMatchView;
import br.com.garbetia.baixarpouinfinito.game.colortap.ColorTapView;
import br.com.garbetia.baixarpouinfinito.game.findpou.FindPouView;
import br.com.garbetia.baixarpouinfinito.game.fooddrop.FoodDropView;
import br.com.garbetia.baixarpouinfinito.game.freefall.FreeFallView;
import br.com.garbetia.baixarpouinfinito.game.poupopper.PouPopperView;
import br.com.garbetia.baixarpouinfinito.game.skyjump.SkyJumpView;
import br.com.garbetia.baixarpouinfinito.game2.GameState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/**
 * Food drop, sky jump, free fall, colour match, popper, find the pet and colour tap, each started
 * from the game list and played by touches or tilt to its end.
 */
@RunWith(ApacheHttpRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class MiniGames1Test {
	/** Slides the pet under the lowest food three times, then lets food fall: three lives lost. */
	@Test
	public void foodDrop() throws Exception {
		App app = start();
		int coins = app.gameState.wallet.getCoins();
		FoodDropView view = (FoodDropView) GamePlay.start(app, 1);
		for (int i = 0; i < 3000 && view.screen == null && view.scoreCounter.getValue() < 3; i++) {
			float[] x = (float[]) field(view, "itemX"), y = (float[]) field(view, "itemY");
			boolean[] active = (boolean[]) field(view, "itemActive"), junk = (boolean[]) field(view, "itemJunk");
			int lowest = -1;
			for (int k = 0; k < x.length; k++)
				if (active[k] && !junk[k] && (lowest < 0 || y[k] > y[lowest]))
					lowest = k;
			if (lowest >= 0)
				GamePlay.touch(view, x[lowest], 400);
			else
				GamePlay.frames(view, 1);
		}
		ended(app, view, 1, coins, 3000);
	}

	/** Tilts the phone towards the next cloud up until 20 m, then away from the clouds below. */
	@Test
	public void skyJumpByTilt() throws Exception {
		App app = start();
		int coins = app.gameState.wallet.getCoins();
		SkyJumpView view = (SkyJumpView) GamePlay.start(app, 2);
		float[] cloudX = (float[]) field(view, "cloudX"), cloudY = (float[]) field(view, "cloudY"), cloudW = (float[]) field(view, "cloudW");
		float base = cloudY[0], lastSpeed = 0, target = Play.WIDTH / 2;
		for (int i = 0; i < 3000 && view.screen == null; i++) {
			float petX = (Float) field(view, "petX"), speed = (Float) field(view, "speedY");
			if (speed < 0 && lastSpeed >= 0) {
				// a bounce: the next aim is chosen from the cloud just left
				base = (Float) field(view, "petY") + (Float) field(view, "petRadius");
				float camera = (Float) field(view, "cameraY"), best = -Float.MAX_VALUE;
				if (view.scoreCounter.getValue() < 20) {
					// the lowest cloud above
					for (int k = 0; k < cloudY.length; k++)
						if (cloudY[k] < base - 1 && cloudY[k] > best) {
							best = cloudY[k];
							target = cloudX[k];
						}
				} else {
					// the x farthest from this cloud and the ones below it (the sides meet)
					for (int x = 40; x < Play.WIDTH - 30; x += 10) {
						float near = Float.MAX_VALUE;
						for (int k = 0; k < cloudY.length; k++) {
							float d = Math.abs(x - cloudX[k]);
							if (cloudY[k] > base - 1 && cloudY[k] < camera + Play.HEIGHT)
								near = Math.min(near, Math.min(d, Play.WIDTH - d) - cloudW[k] / 2);
						}
						if (near > best) {
							best = near;
							target = x;
						}
					}
				}
			}
			lastSpeed = speed;
			tilt(app, -Math.max(-10, Math.min(10, (target - petX) * 0.15f)));
			GamePlay.frames(view, 1);
		}
		ended(app, view, 2, coins, 1);
	}

	/** Tilts away from the next rising cloud until three have passed, then into the next one. */
	@Test
	public void freeFallByTilt() throws Exception {
		App app = start();
		int coins = app.gameState.wallet.getCoins();
		FreeFallView view = (FreeFallView) GamePlay.start(app, 3);
		float[] cloudX = (float[]) field(view, "cloudX"), cloudY = (float[]) field(view, "cloudY"), cloudW = (float[]) field(view, "cloudW");
		boolean[] active = (boolean[]) field(view, "cloudActive"), passed = (boolean[]) field(view, "cloudPassed");
		for (int i = 0; i < 5000 && view.screen == null; i++) {
			float petX = (Float) field(view, "petX"), target = petX;
			int next = -1;
			for (int k = 0; k < cloudX.length; k++)
				if (active[k] && !passed[k] && (next < 0 || cloudY[k] < cloudY[next]))
					next = k;
			if (next >= 0 && view.scoreCounter.getValue() < 3) {
				float left = cloudX[next] - cloudW[next] / 2 - 40, right = cloudX[next] + cloudW[next] / 2 + 40;
				if (petX > left && petX < right)
					target = left > 30 && (petX - left < right - petX || right > Play.WIDTH - 30) ? left : right;
			} else if (next >= 0) {
				target = cloudX[next];
			}
			tilt(app, -Math.max(-10, Math.min(10, (target - petX) * 0.15f)));
			GamePlay.frames(view, 1);
		}
		ended(app, view, 3, coins, 1);
	}

	/** Six right answers (a coin at the fifth), then a wrong one. */
	@Test
	public void colorMatch() throws Exception {
		App app = start();
		int coins = app.gameState.wallet.getCoins();
		ColorMatchView view = (ColorMatchView) GamePlay.start(app, 4);
		float no = (Float) field(view, "noX"), yes = (Float) field(view, "yesX"), y = (Float) field(view, "buttonY");
		for (int i = 0; i < 7; i++) {
			boolean match = field(view, "wordIndex").equals(field(view, "inkIndex"));
			GamePlay.touch(view, match == (i < 6) ? yes : no, y);
		}
		assertEquals(6, ended(app, view, 4, coins, 1).score);
		assertEquals(1, view.pointsCounter.getValue());
	}

	/** Pops five bunches, then lets the bubbles escape until the five lives are gone. */
	@Test
	public void pouPopper() throws Exception {
		App app = start();
		int coins = app.gameState.wallet.getCoins();
		PouPopperView view = (PouPopperView) GamePlay.start(app, 7);
		float[] x = (float[]) field(view, "bubbleX"), y = (float[]) field(view, "bubbleY");
		boolean[] active = (boolean[]) field(view, "active");
		for (int popped = 0, i = 0; popped < 5 && i < 2000; i++) {
			int hit = -1;
			for (int k = 0; k < x.length; k++)
				if (active[k] && y[k] < 700 && y[k] > 120)
					hit = k;
			if (hit >= 0) {
				GamePlay.touch(view, x[hit], y[hit]);
				popped++;
			} else
				GamePlay.frames(view, 1);
		}
		ended(app, view, 7, coins, 3000);
	}

	/** Finds the pet twice after the shuffles, then picks an empty cup. */
	@Test
	public void findPou() throws Exception {
		App app = start();
		int coins = app.gameState.wallet.getCoins();
		FindPouView view = (FindPouView) GamePlay.start(app, 10);
		for (int round = 0; round < 3; round++) {
			for (int i = 0; i < 1000 && (Integer) field(view, "phase") != 3; i++)
				GamePlay.frames(view, 1);
			int pet = (Integer) field(view, "petCup");
			int cup = round < 2 ? pet : (pet + 1) % (Integer) field(view, "cupCount");
			float floor = (Float) field(view, "floorY"), height = (Float) field(view, "cupHeight");
			GamePlay.touch(view, (Float) call(view, "cupX", cup), floor - height / 2);
			if (round < 2)
				assertEquals(round + 1, view.scoreCounter.getValue());
		}
		assertEquals(2, ended(app, view, 10, coins, 200).score);
	}

	/** Clears two boards of the target colour (a coin each), then the clock runs out. */
	@Test
	public void colorTap() throws Exception {
		App app = start();
		int coins = app.gameState.wallet.getCoins();
		ColorTapView view = (ColorTapView) GamePlay.start(app, 12);
		int tapped = 0;
		float left = (Float) field(view, "boardLeft"), top = (Float) field(view, "boardTop"), cell = (Float) field(view, "cellSize");
		for (int board = 0; board < 2; board++) {
			int[] tiles = ((int[]) field(view, "tiles")).clone();
			int target = (Integer) field(view, "target");
			for (int i = tiles.length - 1; i >= 0; i--)
				if (tiles[i] == target) {
					GamePlay.touch(view, left + (i % 4 + 0.5f) * cell, top + (i / 4 + 0.5f) * cell);
					tapped++;
				}
		}
		assertEquals(tapped, ended(app, view, 12, coins, 3000).score);
		assertEquals(2, view.pointsCounter.getValue());
	}

	static App start() {
		App app = Play.start();
		Play.frames(app.currentView, 1);
		return app;
	}

	/**
	 * Runs the round to its end and checks its score reached the after-game dialog, the best score,
	 * the coins and the game's first goal.
	 */
	static GameOverDialog ended(App app, GameView view, int rank, int coins, int max) {
		GameOverDialog dialog = GamePlay.finish(view, max);
		int score = view.scoreCounter.getValue();
		assertTrue(dialog.hasResult);
		assertTrue("score " + score, score > 0);
		assertEquals(score, dialog.score);
		GameState game = (GameState) app.gameState.games.get(rank);
		assertEquals(score, game.hitScore.get());
		assertEquals(coins + view.pointsCounter.getValue(), app.gameState.wallet.getCoins());
		assertTrue(app.gameState.achievements.forGame(game.getGameInfo().getCode()).get(0).unlocked);
		return dialog;
	}

	/** An accelerometer reading with the given x, through App as the sensor service delivers it. */
	static void tilt(App app, float x) {
		app.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] { x, 0, 9.8f }).setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
	}
}
