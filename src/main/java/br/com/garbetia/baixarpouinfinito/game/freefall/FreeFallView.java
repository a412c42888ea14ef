/*
 * Runs a dodging game in which clouds spawn below the screen and rise at a growing speed, while
 * the pet stays on one row and moves only sideways under steering. Cloud state lives in fixed
 * parallel arrays indexed by slot, and a single coin is tracked on its own. resetGame clears the
 * slots and timers. Each frame, tick spawns, moves, hit-tests and scores from these arrays, and
 * drawScene paints the same arrays only while no overlay screen is shown.
 */
package br.com.garbetia.baixarpouinfinito.game.freefall;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.game.SteeredGameView;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

/**
 * Falling game. The pet drops through the sky near the top of the screen while storm clouds rise
 * towards it; tilting the phone (or holding a finger beside the pet) moves it sideways. Each cloud
 * that passes above the pet scores one (the goal counts clouds avoided), and touching one ends the
 * game. Clouds come faster over time, and the odd coin rises between them.
 */
public class FreeFallView extends SteeredGameView {
	/**
	 * Caps how many clouds can be up at once; when all slots are active, spawnCloud adds no cloud
	 * but may still start a coin.
	 */
	private static final int CLOUDS = 8;

	/**
	 * cloudX is a cloud's centre, cloudY its top edge and cloudW its full width.
	 */
	private final float[] cloudX = new float[CLOUDS], cloudY = new float[CLOUDS], cloudW = new float[CLOUDS];
	/**
	 * cloudPassed keeps each cloud from scoring more than once while it stays active.
	 */
	private final boolean[] cloudActive = new boolean[CLOUDS], cloudPassed = new boolean[CLOUDS];

	private float petX, petY, petRadius, cloudHeight, riseSpeed, coinX, coinY, coinRadius;
	private boolean coinActive;
	private double lastTime, nextCloudTime, cloudDelay;

	private final RectF rect = new RectF();
	private Paint skyPaint, cloudPaint, coinPaint;
	private Avatar pet;

	public FreeFallView(App app, GameState config, br.com.garbetia.baixarpouinfinito.game2.GameState context) {
		super(app, config, context);
		petRadius = 26 * scale;
		cloudHeight = 40 * scale;
		coinRadius = 12 * scale;
		skyPaint = fill(0xff5c8fc7);
		cloudPaint = fill(0xff90a4ae);
		coinPaint = fill(0xffffd54f);
		pet = new Avatar(app, state);
		pet.setSize(1.5f * petRadius);
	}

	@Override
	protected void relayout() {
		super.relayout();
		// The pet's fixed row sits a quarter of the way down the area below the top bar, e.g. a
		// bar of 100 and a screen of 900 give 300.
		petY = topBarHeight + (screenHeight - topBarHeight) * 0.25f;
	}

	@Override
	protected void resetGame() {
		super.resetGame();
		scoreLabel.setText(scoreText + ": 0");
		for (int i = 0; i < CLOUDS; i++)
			cloudActive[i] = false;
		coinActive = false;
		petX = centerX;
		resetSteering();
		lastTime = 0;
		// The first cloud comes one second in, then every cloudDelay seconds.
		nextCloudTime = 1;
		cloudDelay = 1.1;
		riseSpeed = 200 * scale;
	}

	private void spawnCloud() {
		for (int i = 0; i < CLOUDS; i++) {
			if (!cloudActive[i]) {
				cloudActive[i] = true;
				cloudPassed[i] = false;
				cloudW[i] = (110 + (float) Math.random() * 110) * scale;
				cloudX[i] = (float) Math.random() * screenWidth;
				cloudY[i] = screenHeight + cloudHeight;
				break;
			}
		}
		// A coin sometimes rises in the lane between clouds.
		if (!coinActive && Math.random() < 0.3) {
			coinActive = true;
			coinX = coinRadius + (float) Math.random() * (screenWidth - 2 * coinRadius);
			coinY = screenHeight + cloudHeight * 3;
		}
	}

	@Override
	protected void tick(double time) {
		// Clamping dt to 0..0.05 s means a stall, or the first frame after reset when lastTime is
		// 0, moves things by at most 50 ms worth.
		float dt = (float) Math.max(0, Math.min(0.05, time - lastTime));
		lastTime = time;
		pet.update(time);

		float speedX = steeringSpeed(petX);
		petX = Math.max(petRadius, Math.min(screenWidth - petRadius, petX + speedX * dt));

		if (time >= nextCloudTime) {
			spawnCloud();
			nextCloudTime = time + cloudDelay;
			// Each spawn cuts the delay by 1.5% down to 0.45 s, about 59 spawns from 1.1 s, and
			// adds 3*scale to the speed up to 520*scale, about 107 spawns from 200.
			cloudDelay = Math.max(0.45, cloudDelay * 0.985);
			riseSpeed = Math.min(520 * scale, riseSpeed + 3 * scale);
		}

		float rise = riseSpeed * dt;
		for (int i = 0; i < CLOUDS; i++) {
			if (!cloudActive[i])
				continue;
			cloudY[i] -= rise;
			// Hit test against the cloud's rectangle shrunk a little, so grazes are forgiven.
			float half = cloudW[i] / 2;
			// Finds the rectangle point nearest the pet's centre and hits when it lies within 0.8
			// of the pet radius.
			float nearX = Math.max(cloudX[i] - half, Math.min(petX, cloudX[i] + half));
			float nearY = Math.max(cloudY[i], Math.min(petY, cloudY[i] + cloudHeight));
			float dx = petX - nearX, dy = petY - nearY, r = petRadius * 0.8f;
			if (dx * dx + dy * dy < r * r) {
				finishGame(false, App.getStringById(R.string.game_over));
				return;
			}
			// A cloud scores once its bottom edge is above the top of the pet.
			if (!cloudPassed[i] && cloudY[i] + cloudHeight < petY - petRadius) {
				cloudPassed[i] = true;
				scoreCounter.add(1);
				scoreLabel.setText(scoreText + ": " + scoreCounter.getValue());
				app.musicPlayer.play(SoundIds.TAP);
			}
			// A cloud wholly above the screen frees its slot for reuse.
			if (cloudY[i] + cloudHeight < 0)
				cloudActive[i] = false;
		}

		if (coinActive) {
			coinY -= rise;
			// Coins use the full radii of both circles, so they are easier to grab than clouds are
			// to hit.
			float dx = petX - coinX, dy = petY - coinY, r = petRadius + coinRadius;
			if (dx * dx + dy * dy < r * r) {
				coinActive = false;
				collectCoin(coinX, coinY);
			} else if (coinY < 0) {
				coinActive = false;
			}
		}
	}

	@Override
	public void drawScene(Canvas canvas, float dt) {
		canvas.drawRect(0, 0, screenWidth, screenHeight, skyPaint);
		// The world is hidden under an overlay screen; super draws the interface on top either
		// way.
		if (screen == null) {
			for (int i = 0; i < CLOUDS; i++) {
				if (!cloudActive[i])
					continue;
				float half = cloudW[i] / 2, x = cloudX[i], y = cloudY[i];
				rect.set(x - half, y + cloudHeight * 0.3f, x + half, y + cloudHeight);
				canvas.drawRoundRect(rect, cloudHeight * 0.35f, cloudHeight * 0.35f, cloudPaint);
				canvas.drawCircle(x - half * 0.4f, y + cloudHeight * 0.5f, cloudHeight * 0.45f, cloudPaint);
				canvas.drawCircle(x + half * 0.1f, y + cloudHeight * 0.45f, cloudHeight * 0.5f, cloudPaint);
			}
			if (coinActive)
				canvas.drawCircle(coinX, coinY, coinRadius, coinPaint);
			// The pet's middle at (petX, petY), looking down at what is coming.
			pet.setPosition(petX, petY + pet.height / 2);
			pet.lookAt(petX, screenHeight);
			pet.draw(canvas);
		}
		super.drawScene(canvas, dt);
	}

	@Override
	protected int getNumUiCoins() {
		return 4;
	}

	@Override
	protected String getUiCoinBitmap() {
		return "coin/coin_tiny.png";
	}
}
