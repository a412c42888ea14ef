package br.com.garbetia.baixarpouinfinito.game.hilldrive;

import static br.com.garbetia.baixarpouinfinito.game.GamePlay.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import br.com.garbetia.baixarpouinfinito.ApacheHttpRunner;
import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.Online;
import br.com.garbetia.baixarpouinfinito.Play;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.car.upgrade.EngineUpgradeScreen;
import br.com.garbetia.baixarpouinfinito.game.GameOverDialog;
import br.com.garbetia.baixarpouinfinito.game.GamePlay;
import br.com.garbetia.baixarpouinfinito.game2.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.EncodedCounter;
import br.com.garbetia.baixarpouinfinito.graphics.element.Button2;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network2.garage.car.CarScreen;
import br.com.garbetia.baixarpouinfinito.network2.garage.car.CarState;
import br.com.garbetia.baixarpouinfinito.outside.OutsideView;
import org.jbox2d.dynamics.joints.WheelJoint;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

@RunWith(ApacheHttpRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class HillDriveViewTest {
	/**
	 * Gas held on the right half: the car climbs the hills and its best distance is the score,
	 * until the pet's body hits the ground (played again until a run ends that way, not by time).
	 */
	@Test
	public void playedFromTheListToACrash() throws Exception {
		App app = Play.start();
		HillDriveView view = (HillDriveView) GamePlay.start(app, 21);
		for (int run = 0; run < 6; run++) {
			if (run > 0) {
				app.gameState.energy = 100;
				GamePlay.play(view);
			}
			GameOverDialog result = drive(view, 1500);
			float best = (Float) field(view, "bestDistance");
			assertTrue(best > 5);
			assertEquals((int) best, field(result, "score"));
			if ((Integer) field(view, "endText") == R.string.game_crashed)
				break;
		}
		assertEquals(R.string.game_crashed, field(view, "endText"));
		GameState game = (GameState) app.gameState.games.get(21);
		assertTrue(game.hitScore.get() > 5);
	}

	/**
	 * From the before-game dialog's Car button to the garage's car screen; an engine level bought
	 * there gives the car driven next, started from the garage car, a faster motor.
	 */
	@Test
	public void engineLevelBoughtInTheGarageSpeedsTheMotor() throws Exception {
		App app = Play.start();
		HillDriveView view = (HillDriveView) GamePlay.open(app, 21);
		tap(view, (Button2) field(view.screen, "carButton"));
		OutsideView outside = (OutsideView) Play.current(app);
		GamePlay.frames(outside, 2);
		CarScreen cars = (CarScreen) outside.screen;
		tapItem(outside, cars, 3);
		EngineUpgradeScreen engine = (EngineUpgradeScreen) outside.screen;
		CarState car = app.gameState.carStorage.selectedCar;
		float before = car.getModel().getPower(car);
		app.gameState.addCoins(500, outside);
		int coins = app.gameState.wallet.getCoins();
		tap(outside, (Sprite) field(engine, "moreButton"));
		Online.answer(true);
		assertEquals(2, car.engineAccel.getLevel());
		assertEquals(coins - car.getModel().getRaceValue(2), app.gameState.wallet.getCoins());
		tap(outside, (Sprite) field(engine, "closeButton"));

		tap(outside, (Sprite) field(outside, "vehicle"));
		view = (HillDriveView) Play.current(app);
		GamePlay.frames(view, 1);
		GamePlay.play(view);
		long now = SystemClock.uptimeMillis();
		view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 400, 600, 0));
		GamePlay.frames(view, 2);
		float power = car.getModel().getPower(car);
		assertEquals(before + 10, power, 0.01);
		WheelJoint motor = (WheelJoint) field(field(view, "car"), "rearMotor");
		assertEquals(-power * 0.5f, motor.getMotorSpeed(), 0.01);
	}

	/**
	 * Snow from the dialog's terrain menu, unlocked and bought for coins, is the ground of the
	 * next run, and its multiplier of 1.5 counts in the score.
	 */
	@Test
	public void snowBoughtInTheTerrainMenuMultipliesTheScore() throws Exception {
		App app = Play.start();
		HillDriveView view = (HillDriveView) GamePlay.open(app, 21);
		int coins = app.gameState.wallet.getCoins();
		// the unlock costs 1999, snow 99
		app.gameState.addCoins(2098, view);
		tap(view, (Button2) field(view.screen, "terrainButton"));
		ScrollList terrains = (ScrollList) view.screen;
		tapItem(view, terrains, 1);
		tap(view, (Button2) field(view.screen, "unlockButton"));
		tapItem(view, terrains, 1);
		tap(view, (Button2) field(view.screen, "buyButton"));
		assertEquals(coins, app.gameState.wallet.getCoins());
		assertTrue(view.screen instanceof HillDriveScene);
		GamePlay.play(view);
		long now = SystemClock.uptimeMillis();
		view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 400, 600, 0));
		GamePlay.frames(view, 240);
		float best = (Float) field(view, "bestDistance");
		assertTrue(best > 3);
		assertEquals((int) (best * 1.5f), ((EncodedCounter) field(view, "scoreCounter")).getValue());
	}

	/**
	 * Holds the gas for at most that many frames (a car picking up clocks drives on), then lets
	 * go until the run's result shows: the time runs out at the latest.
	 */
	static GameOverDialog drive(HillDriveView view, int gas) {
		long now = SystemClock.uptimeMillis();
		view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 400, 600, 0));
		for (int i = 0; i < gas && view.screen == null; i++)
			GamePlay.frames(view, 1);
		view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 400, 600, 0));
		return GamePlay.finish(view, 2400);
	}

	static void tapItem(AppView view, ScrollList list, int index) {
		Item it = list.items.get(index);
		float left = (Float) field(list, "left2"), top = (Float) field(list, "top2");
		GamePlay.touch(view, left + it.posX + it.width / 2, top + it.posY + it.height / 2);
	}

	static void tap(AppView view, Button2 b) {
		GamePlay.touch(view, b.x + b.width / 2, b.getCenterY());
	}

	static void tap(AppView view, Sprite s) {
		GamePlay.touch(view, s.getCenterX(), s.getCenterY());
	}
}
