package br.com.garbetia.baixarpouinfinito.game;

import android.graphics.Canvas;
import android.graphics.Paint;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;

import java.util.ArrayList;

/**
 * A game seen from the side: once a first tap starts the round, the scene moves left past the pet
 * and brings coins to pick up.
 */
public abstract class ScrolledGameView extends GameView {
	/** Each coin is {x, y} on the screen. */
	protected ArrayList<float[]> coins = new ArrayList<float[]>();
	protected float coinRadius;
	/** True until the first tap of a round. */
	protected boolean waiting;
	protected TextLabel startLabel;
	/** The player's pet, as it looks in the room. */
	protected Avatar pet;
	private Paint skyPaint, coinPaint;

	public ScrolledGameView(App app, GameState config, br.com.garbetia.baixarpouinfinito.game2.GameState context, int sky) {
		super(app, config, context);
		skyPaint = fill(sky);
		coinPaint = fill(0xffffd21e);
		coinRadius = 12 * scale;
		startLabel = new TextLabel(App.getStringById(R.string.tap_to_start), 40, 0xffffffff, 8, 0xff000000, app.typeface);
		startLabel.setAlign(Paint.Align.CENTER);
		pet = new Avatar(app, state);
	}

	@Override
	protected void relayout() {
		super.relayout();
		startLabel.setPosition(centerX, centerY + 80 * scale);
	}

	/** Shows the distance in meters as the score. */
	protected void setMeters(int meters) {
		if (meters != scoreCounter.getValue()) {
			scoreCounter.setValue(meters);
			scoreLabel.setText(scoreText + ": " + meters);
		}
	}

	/**
	 * Moves the coins step to the left, picks up those that touch a pet of radius r at (x, y) and
	 * drops those left behind.
	 */
	protected void moveCoins(float step, float x, float y, float r) {
		for (int i = coins.size() - 1; i >= 0; i--) {
			float[] c = coins.get(i);
			c[0] -= step;
			if (Math.hypot(c[0] - x, c[1] - y) < r + coinRadius) {
				coins.remove(i);
				collectCoin(c[0], c[1]);
			} else if (c[0] < -20 * scale) {
				coins.remove(i);
			}
		}
	}

	protected void drawCoins(Canvas canvas) {
		for (float[] c : coins)
			canvas.drawCircle(c[0], c[1], coinRadius, coinPaint);
	}

	/** Draws the scene, the coins (drawCoins) and the pet, over the sky. */
	protected abstract void drawRide(Canvas canvas);

	/** A touch on the game; first is true for the tap that starts the round. */
	protected abstract void press(float x, float y, boolean first);

	@Override
	public void drawScene(Canvas canvas, float t) {
		canvas.drawRect(0, 0, screenWidth, screenHeight, skyPaint);
		if (screen == null) {
			drawRide(canvas);
			if (waiting)
				startLabel.draw(canvas);
		}
		super.drawScene(canvas, t);
	}

	@Override
	protected boolean isPanelTouched(float x, float y) {
		if (super.isPanelTouched(x, y) || screen != null || pauseButton.hitTest(x, y, true))
			return false;
		press(x, y, waiting);
		waiting = false;
		return true;
	}

	@Override
	protected void resetGame() {
		super.resetGame();
		scoreLabel.setText(scoreText + ": 0");
		coins.clear();
		waiting = true;
	}
}
