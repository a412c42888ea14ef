package br.com.garbetia.baixarpouinfinito.game.cloudpass;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.SensorEvent;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.game.GameView;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

import java.util.ArrayList;

/**
 * The pet flies to the right through a sky of drifting clouds and follows the finger up and down.
 * Touching a cloud ends the flight. The score is the distance flown in meters, the flight speeds
 * up as it goes, and coins floating between the clouds can be picked up.
 */
public class CloudPassView extends GameView {
	// Pixels of flight (before scale) per meter
	private static final float METER = 40;

	/** Each cloud is {x, y, radius}; each coin is {x, y}. */
	private ArrayList<float[]> clouds = new ArrayList<float[]>();
	private ArrayList<float[]> coins = new ArrayList<float[]>();
	private float petX, petY, petRadius, targetY, speed, distance, nextCloud;
	private boolean waiting, steering;

	private Paint skyPaint, cloudPaint, cloudEdgePaint, petPaint, eyePaint, pupilPaint, coinPaint;
	private TextLabel startLabel;

	public CloudPassView(App app, GameState config, br.com.garbetia.baixarpouinfinito.game2.GameState context) {
		super(app, config, context);
		skyPaint = new Paint();
		skyPaint.setColor(0xff8ccff5);
		cloudPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		cloudPaint.setColor(0xfffafafa);
		cloudEdgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		cloudEdgePaint.setColor(0xffb8c8d8);
		petPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		petPaint.setColor(0xffc89a60);
		eyePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		eyePaint.setColor(0xffffffff);
		pupilPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		pupilPaint.setColor(0xff000000);
		coinPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		coinPaint.setColor(0xffffd21e);
		startLabel = new TextLabel(App.getStringById(R.string.tap_to_start), 40, 0xffffffff, 8, 0xff000000, app.typeface);
		startLabel.setAlign(Paint.Align.CENTER);
	}

	@Override
	protected void relayout() {
		super.relayout();
		petX = screenWidth * 0.25f;
		petRadius = 26 * scale;
		startLabel.setPosition(centerX, centerY + 80 * scale);
	}

	@Override
	protected void tick(double time) {
		if (waiting)
			return;
		speed = Math.min(9 * scale, 4 * scale + distance * 0.0006f);
		distance += speed;
		int meters = (int) (distance / (METER * scale));
		if (meters != scoreCounter.getValue()) {
			scoreCounter.setValue(meters);
			scoreLabel.setText(scoreText + ": " + meters);
		}

		// The pet eases towards the finger, no faster than a fixed step per tick.
		float step = 9 * scale, dy = targetY - petY;
		petY += Math.max(-step, Math.min(step, dy));
		petY = Math.max(petRadius, Math.min(screenHeight - petRadius, petY));

		nextCloud -= speed;
		if (nextCloud <= 0) {
			float r = (35 + (float) Math.random() * 30) * scale;
			clouds.add(new float[] { screenWidth + 2 * r, r + (float) Math.random() * (screenHeight - 2 * r), r });
			if (Math.random() < 0.35) {
				coins.add(new float[] { screenWidth + 5 * r, (float) Math.random() * screenHeight * 0.8f + screenHeight * 0.1f });
			}
			// Clouds come closer together as the flight goes on.
			nextCloud = Math.max(70 * scale, 170 * scale - distance * 0.004f) * (0.7f + (float) Math.random() * 0.6f);
		}

		for (int i = clouds.size() - 1; i >= 0; i--) {
			float[] c = clouds.get(i);
			c[0] -= speed;
			if (c[0] < -2 * c[2]) {
				clouds.remove(i);
			} else if (Math.hypot(c[0] - petX, c[1] - petY) < c[2] + petRadius * 0.8f) {
				finishGame(false, app.getResources().getString(R.string.game_over));
				return;
			}
		}
		for (int i = coins.size() - 1; i >= 0; i--) {
			float[] c = coins.get(i);
			c[0] -= speed;
			if (Math.hypot(c[0] - petX, c[1] - petY) < petRadius + 12 * scale) {
				coins.remove(i);
				app.musicPlayer.play(SoundIds.COIN);
				addPoints(1);
				spawnCoin(c[0], c[1]);
			} else if (c[0] < -20 * scale) {
				coins.remove(i);
			}
		}
	}

	@Override
	protected boolean isPanelTouched(float x, float y) {
		if (super.isPanelTouched(x, y) || screen != null || pauseButton.hitTest(x, y, true))
			return false;
		waiting = false;
		steering = true;
		targetY = y;
		return true;
	}

	@Override
	protected void onDragMove(float x, float y) {
		if (screen == null && steering)
			targetY = y;
	}

	@Override
	protected boolean cancelDrag(float x, float y) {
		steering = false;
		return super.cancelDrag(x, y);
	}

	@Override
	public void drawScene(Canvas canvas, float t) {
		canvas.drawRect(0, 0, screenWidth, screenHeight, skyPaint);
		if (screen == null) {
			for (float[] c : clouds) {
				float r = c[2];
				canvas.drawCircle(c[0], c[1] + 4 * scale, r, cloudEdgePaint);
				canvas.drawCircle(c[0] - r * 0.75f, c[1] + r * 0.25f, r * 0.6f, cloudPaint);
				canvas.drawCircle(c[0] + r * 0.75f, c[1] + r * 0.3f, r * 0.55f, cloudPaint);
				canvas.drawCircle(c[0], c[1], r, cloudPaint);
			}
			for (float[] c : coins) {
				canvas.drawCircle(c[0], c[1], 12 * scale, coinPaint);
			}
			canvas.drawCircle(petX, petY, petRadius, petPaint);
			canvas.drawCircle(petX + petRadius * 0.45f, petY - petRadius * 0.25f, petRadius * 0.28f, eyePaint);
			canvas.drawCircle(petX + petRadius * 0.55f, petY - petRadius * 0.25f, petRadius * 0.13f, pupilPaint);
			if (waiting)
				startLabel.draw(canvas);
		}
		super.drawScene(canvas, t);
	}

	@Override
	public void handleSensor(SensorEvent event) {
	}

	@Override
	protected int getNumUiCoins() {
		return 4;
	}

	@Override
	protected String getUiCoinBitmap() {
		return "coin/coin_tiny.png";
	}

	@Override
	protected void stopRenderThread() {
		super.stopRenderThread();
		scoreLabel.setText(scoreText + ": 0");
		clouds.clear();
		coins.clear();
		distance = 0;
		nextCloud = 0;
		petY = targetY = screenHeight / 2;
		waiting = true;
		steering = false;
	}
}
