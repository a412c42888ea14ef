package br.com.garbetia.baixarpouinfinito.game.skyjump;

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
 * Climbing game. The pet bounces by itself from cloud to cloud and is steered sideways by tilting
 * the phone (or by holding a finger left or right of it). The score is the height reached in
 * meters; clouds get narrower, farther apart and start drifting as the pet climbs. Some clouds
 * carry a coin. Falling below the screen ends the game.
 */
public class SkyJumpView extends SteeredGameView {
	private static final int CLOUDS = 10;

	// World coordinates grow downwards like the screen; the camera is the world y of the screen top.
	private final float[] cloudX = new float[CLOUDS], cloudY = new float[CLOUDS],
			cloudW = new float[CLOUDS], cloudSpeed = new float[CLOUDS];
	private final boolean[] cloudCoin = new boolean[CLOUDS];

	private float petX, petY, speedY, petRadius, cameraY, startY, highestY;
	private float gravity, jumpSpeed, cloudHeight, meterSize;
	private double lastTime;

	private final RectF rect = new RectF();
	private Paint skyPaint, cloudPaint, coinPaint;
	private Avatar pet;

	public SkyJumpView(App app, GameState config, br.com.garbetia.baixarpouinfinito.game2.GameState context) {
		super(app, config, context);
		petRadius = 28 * scale;
		gravity = 1400 * scale;
		jumpSpeed = 820 * scale;
		cloudHeight = 22 * scale;
		meterSize = 25 * scale;
		skyPaint = fill(0xff7ec8f2);
		cloudPaint = fill(0xffffffff);
		coinPaint = fill(0xffffd54f);
		pet = new Avatar(app, state);
		pet.setSize(1.5f * petRadius);
	}

	@Override
	protected void resetGame() {
		super.resetGame();
		scoreLabel.setText(scoreText + ": 0 m");
		resetSteering();
		lastTime = 0;
		cameraY = 0;
		// The first cloud is wide and sits under the pet; the rest are stacked above it.
		cloudX[0] = centerX;
		cloudY[0] = screenHeight - 60 * scale;
		cloudW[0] = 200 * scale;
		cloudSpeed[0] = 0;
		cloudCoin[0] = false;
		// placeCloud reads startY to judge the height, so it is set first.
		petX = centerX;
		petY = startY = highestY = cloudY[0] - petRadius;
		for (int i = 1; i < CLOUDS; i++)
			placeCloud(i, cloudY[i - 1]);
		speedY = -jumpSpeed;
	}

	/** Puts cloud i above the given world y, harder the higher it is. */
	private void placeCloud(int i, float aboveY) {
		float meters = (startY - aboveY) / meterSize;
		float gap = (90 + (float) Math.random() * 60 + Math.min(60, meters / 10)) * scale;
		cloudY[i] = aboveY - gap;
		cloudW[i] = Math.max(70, 130 - meters / 8) * scale;
		cloudX[i] = cloudW[i] / 2 + (float) Math.random() * (screenWidth - cloudW[i]);
		cloudSpeed[i] = meters > 100 && Math.random() < 0.35
				? (Math.random() < 0.5 ? -1 : 1) * (60 + (float) Math.random() * 60) * scale : 0;
		cloudCoin[i] = Math.random() < 0.15;
	}

	@Override
	protected void tick(double time) {
		float dt = (float) Math.max(0, Math.min(0.05, time - lastTime));
		lastTime = time;
		pet.update(time);

		float speedX = steeringSpeed(petX);
		petX += speedX * dt;
		// The screen edges wrap around.
		if (petX < 0)
			petX += screenWidth;
		else if (petX > screenWidth)
			petX -= screenWidth;

		float oldBottom = petY + petRadius;
		speedY += gravity * dt;
		petY += speedY * dt;
		float topY = cameraY;
		for (int i = 0; i < CLOUDS; i++) {
			if (cloudSpeed[i] != 0) {
				cloudX[i] += cloudSpeed[i] * dt;
				if (cloudX[i] < cloudW[i] / 2 || cloudX[i] > screenWidth - cloudW[i] / 2)
					cloudSpeed[i] = -cloudSpeed[i];
			}
			// Lands only while falling, when the pet's bottom crosses the cloud top this frame.
			if (speedY > 0 && oldBottom <= cloudY[i] && petY + petRadius >= cloudY[i]
					&& Math.abs(petX - cloudX[i]) < cloudW[i] / 2 + petRadius * 0.5f) {
				petY = cloudY[i] - petRadius;
				speedY = -jumpSpeed;
				app.musicPlayer.play(SoundIds.JUMP_1);
			}
			if (cloudCoin[i] && Math.abs(petX - cloudX[i]) < petRadius * 1.5f
					&& Math.abs(petY - (cloudY[i] - 30 * scale)) < petRadius * 1.5f) {
				cloudCoin[i] = false;
				collectCoin(petX, Math.max(topBarHeight, petY - cameraY));
			}
			topY = Math.min(topY, cloudY[i]);
		}

		// The camera only moves up, keeping the pet in the lower part of the screen.
		cameraY = Math.min(cameraY, petY - screenHeight * 0.45f);
		for (int i = 0; i < CLOUDS; i++) {
			if (cloudY[i] - cameraY > screenHeight + cloudHeight) {
				placeCloud(i, topY);
				topY = cloudY[i];
			}
		}

		if (petY < highestY) {
			highestY = petY;
			int meters = (int) ((startY - highestY) / meterSize);
			if (meters != scoreCounter.getValue()) {
				scoreCounter.setValue(meters);
				scoreLabel.setText(scoreText + ": " + meters + " m");
			}
		}

		if (petY - petRadius - cameraY > screenHeight)
			finishGame(false, App.getStringById(R.string.game_fell));
	}

	@Override
	public void drawScene(Canvas canvas, float dt) {
		canvas.drawRect(0, 0, screenWidth, screenHeight, skyPaint);
		if (screen == null) {
			for (int i = 0; i < CLOUDS; i++) {
				float y = cloudY[i] - cameraY, half = cloudW[i] / 2;
				rect.set(cloudX[i] - half, y, cloudX[i] + half, y + cloudHeight);
				canvas.drawRoundRect(rect, cloudHeight / 2, cloudHeight / 2, cloudPaint);
				canvas.drawCircle(cloudX[i] - half * 0.3f, y + 2 * scale, cloudHeight * 0.6f, cloudPaint);
				canvas.drawCircle(cloudX[i] + half * 0.25f, y, cloudHeight * 0.8f, cloudPaint);
				if (cloudCoin[i])
					canvas.drawCircle(cloudX[i], y - 30 * scale, 12 * scale, coinPaint);
			}
			// The feet at the bottom of the circle that lands; the pet looks up while rising and down while falling.
			pet.setPosition(petX, petY + petRadius - cameraY - pet.height);
			pet.lookAt(petX, speedY < 0 ? 0 : screenHeight);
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
