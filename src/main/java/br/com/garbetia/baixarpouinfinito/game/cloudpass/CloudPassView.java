package br.com.garbetia.baixarpouinfinito.game.cloudpass;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.SensorEvent;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.game.ScrolledGameView;

import java.util.ArrayList;

/**
 * The pet flies to the right through a sky of drifting clouds and follows the finger up and down.
 * Touching a cloud ends the flight. The score is the distance flown in meters, the flight speeds
 * up as it goes, and coins floating between the clouds can be picked up.
 */
public class CloudPassView extends ScrolledGameView {
	// Pixels of flight (before scale) per meter
	private static final float METER = 40;

	/** Each cloud is {x, y, radius}. */
	private ArrayList<float[]> clouds = new ArrayList<float[]>();
	private float petX, petY, petRadius, targetY, speed, distance, nextCloud;
	private boolean steering;

	private Paint cloudPaint, cloudEdgePaint;

	public CloudPassView(App app, GameState config, br.com.garbetia.baixarpouinfinito.game2.GameState context) {
		super(app, config, context, 0xff8ccff5);
		cloudPaint = fill(0xfffafafa);
		cloudEdgePaint = fill(0xffb8c8d8);
	}

	@Override
	protected void relayout() {
		super.relayout();
		petX = screenWidth * 0.25f;
		petRadius = 26 * scale;
		pet.setSize(1.5f * petRadius);
	}

	@Override
	protected void tick(double time) {
		pet.update(time);
		if (waiting)
			return;
		speed = Math.min(9 * scale, 4 * scale + distance * 0.0006f);
		distance += speed;
		setMeters((int) (distance / (METER * scale)));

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
		moveCoins(speed, petX, petY, petRadius);
	}

	@Override
	protected void press(float x, float y, boolean first) {
		steering = true;
		targetY = y;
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
	protected void drawRide(Canvas canvas) {
		for (float[] c : clouds) {
			float r = c[2];
			canvas.drawCircle(c[0], c[1] + 4 * scale, r, cloudEdgePaint);
			canvas.drawCircle(c[0] - r * 0.75f, c[1] + r * 0.25f, r * 0.6f, cloudPaint);
			canvas.drawCircle(c[0] + r * 0.75f, c[1] + r * 0.3f, r * 0.55f, cloudPaint);
			canvas.drawCircle(c[0], c[1], r, cloudPaint);
		}
		drawCoins(canvas);
		// The pet's middle at (petX, petY), looking ahead.
		pet.setPosition(petX, petY + pet.height / 2);
		pet.lookAt(screenWidth, petY);
		pet.draw(canvas);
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
	protected void resetGame() {
		super.resetGame();
		clouds.clear();
		distance = 0;
		nextCloud = 0;
		petY = targetY = screenHeight / 2;
		steering = false;
	}
}
