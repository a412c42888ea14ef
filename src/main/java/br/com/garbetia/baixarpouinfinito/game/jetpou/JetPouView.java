package br.com.garbetia.baixarpouinfinito.game.jetpou;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.SensorEvent;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.game.ScrolledGameView;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

import java.util.ArrayList;

/**
 * The pet wears a jetpack: holding a finger down fires it and lifts the pet, letting go lets it
 * sink. Towers with an opening come from the right; each one passed scores a point, touching a
 * tower or the ground ends the flight. Some openings hold a coin.
 */
public class JetPouView extends ScrolledGameView {
	/** Each tower is {x, gapCenterY, passed, half the opening}. */
	private ArrayList<float[]> towers = new ArrayList<float[]>();
	private float petX, petY, speedY, petRadius, towerWidth, speed, nextTower;
	private boolean thrusting;
	private double flameTime;

	private Paint towerPaint, towerEdgePaint, packPaint, flamePaint;

	public JetPouView(App app, GameState config, br.com.garbetia.baixarpouinfinito.game2.GameState context) {
		super(app, config, context, 0xff1e2a4a);
		towerPaint = fill(0xff5a8a9a);
		towerEdgePaint = fill(0xff9ad0d8);
		packPaint = fill(0xff9a9aa8);
		flamePaint = fill(0xffff8a1e);
	}

	@Override
	protected void relayout() {
		super.relayout();
		petX = screenWidth * 0.25f;
		petRadius = 24 * scale;
		towerWidth = 70 * scale;
		pet.setSize(1.5f * petRadius);
	}

	/** The opening shrinks from 190 to 125 pixels (before scale) over the first 30 towers. */
	private float gapHeight() {
		return (190 - Math.min(65, scoreCounter.getValue() * 2.2f)) * scale;
	}

	@Override
	protected void tick(double time) {
		flameTime = time;
		pet.update(time);
		if (waiting)
			return;
		speed = Math.min(7 * scale, 4.5f * scale + scoreCounter.getValue() * 0.08f * scale);
		speedY += thrusting ? -0.75f * scale : 0.55f * scale;
		speedY = Math.max(-9 * scale, Math.min(10 * scale, speedY));
		petY += speedY;
		// The top of the screen stops the pet; the ground ends the flight.
		if (petY < petRadius) {
			petY = petRadius;
			speedY = 0;
		}
		if (petY + petRadius > screenHeight) {
			finishGame(false, app.getResources().getString(R.string.game_fell));
			return;
		}

		nextTower -= speed;
		if (nextTower <= 0) {
			float half = gapHeight() / 2, margin = 40 * scale + half;
			float gapY = margin + (float) Math.random() * (screenHeight - 2 * margin);
			towers.add(new float[] { screenWidth, gapY, 0, half });
			if (Math.random() < 0.3)
				coins.add(new float[] { screenWidth + towerWidth / 2, gapY });
			nextTower = 270 * scale;
		}

		float hit = petRadius * 0.85f;
		for (int i = towers.size() - 1; i >= 0; i--) {
			float[] w = towers.get(i);
			w[0] -= speed;
			if (w[0] + towerWidth < 0) {
				towers.remove(i);
				continue;
			}
			float half = w[3];
			if (petX + hit > w[0] && petX - hit < w[0] + towerWidth
					&& (petY - hit < w[1] - half || petY + hit > w[1] + half)) {
				finishGame(false, app.getResources().getString(R.string.game_over));
				return;
			}
			if (w[2] == 0 && w[0] + towerWidth < petX - petRadius) {
				w[2] = 1;
				scoreCounter.add(1);
				scoreLabel.setText(scoreText + ": " + scoreCounter.getValue());
				app.musicPlayer.play(SoundIds.TAP);
			}
		}
		moveCoins(speed, petX, petY, petRadius);
	}

	@Override
	protected void press(float x, float y, boolean first) {
		thrusting = true;
	}

	@Override
	protected boolean cancelDrag(float x, float y) {
		thrusting = false;
		return super.cancelDrag(x, y);
	}

	@Override
	protected void drawRide(Canvas canvas) {
		float lip = 12 * scale;
		for (float[] w : towers) {
			float left = w[0], right = w[0] + towerWidth, top = w[1] - w[3], bottom = w[1] + w[3];
			canvas.drawRect(left, 0, right, top, towerPaint);
			canvas.drawRect(left, bottom, right, screenHeight, towerPaint);
			canvas.drawRect(left - lip / 2, top - lip, right + lip / 2, top, towerEdgePaint);
			canvas.drawRect(left - lip / 2, bottom, right + lip / 2, bottom + lip, towerEdgePaint);
		}
		drawCoins(canvas);
		// The jetpack sits behind the pet; its flame flickers while it fires.
		float packX = petX - petRadius * 1.1f;
		canvas.drawRect(packX - petRadius * 0.35f, petY - petRadius * 0.6f, packX + petRadius * 0.35f, petY + petRadius * 0.5f, packPaint);
		if (thrusting && !waiting) {
			float flicker = (float) Math.abs(Math.sin(flameTime * 40)) * 0.3f + 0.7f;
			canvas.drawCircle(packX, petY + petRadius * (0.6f + 0.4f * flicker), petRadius * 0.3f * flicker, flamePaint);
		}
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
		towers.clear();
		nextTower = screenWidth * 0.4f;
		petY = screenHeight / 2;
		speedY = 0;
		thrusting = false;
	}
}
