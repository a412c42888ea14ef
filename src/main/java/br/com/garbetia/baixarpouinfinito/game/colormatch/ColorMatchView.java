/*
 * Runs one round of a timed yes/no game. `resetGame` sets a three-second allowance and calls
 * `nextWord`, which picks the word, picks the ink and refills `timeLeft`. `tick` drains `timeLeft`
 * by clamped frame steps. `isPanelTouched` sends taps on the two circles to `answer`, which either
 * ends the game or scores, shortens the allowance and calls `nextWord` again. `relayout` must run
 * before taps or drawing, because it sets the circle centres and radius that both of them use.
 */
package br.com.garbetia.baixarpouinfinito.game.colormatch;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.SensorEvent;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.game.GameView;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

/**
 * Word-and-ink game. A colour name is shown painted in some colour; the player taps the green tick
 * when the ink is the colour the word names and the red cross when it is not. Each right answer
 * scores one and shortens the time allowed for the next; a wrong answer or running out of time
 * ends the game. Every fifth right answer earns a coin.
 */
public class ColorMatchView extends GameView {
	/**
	 * `NAMES` and `INKS` are paired by index: a word and its ink match exactly when their indices
	 * are equal, so both arrays must keep the same length and order.
	 */
	private static final int[] NAMES = { R.string.red, R.string.green, R.string.blue, R.string.yellow,
			R.string.purple, R.string.orange };
	private static final int[] INKS = { 0xffe53935, 0xff43a047, 0xff1e88e5, 0xfffdd835, 0xff8e24aa,
			0xfffb8c00 };

	/**
	 * Text for each entry of `NAMES`, looked up once here so `nextWord` does no resource lookups.
	 */
	private final String[] names = new String[NAMES.length];
	private int wordIndex, inkIndex;
	/**
	 * `lastTime` is the previous tick's clock value for computing dt. `timeLeft` counts down from
	 * `timeAllowed` for the current word.
	 */
	private double lastTime, timeLeft, timeAllowed;

	private TextLabel wordLabel;
	private float buttonRadius, noX, yesX, buttonY;
	private Paint backgroundPaint, barPaint, barBackPaint, noPaint, yesPaint, markPaint;

	public ColorMatchView(App app, GameState config, br.com.garbetia.baixarpouinfinito.game2.GameState context) {
		super(app, config, context);
		for (int i = 0; i < NAMES.length; i++)
			names[i] = App.getStringById(NAMES[i]);
		wordLabel = new TextLabel("", 70, Color.WHITE, 8, Color.BLACK, app.typeface, 420 * scale);
		wordLabel.setAlign(Paint.Align.CENTER);
		backgroundPaint = fill(0xff263238);
		barPaint = fill(0xff4caf50);
		barBackPaint = fill(0xff455a64);
		noPaint = fill(0xffe53935);
		yesPaint = fill(0xff43a047);
		markPaint = fill(Color.WHITE);
		markPaint.setStyle(Paint.Style.STROKE);
		markPaint.setStrokeCap(Paint.Cap.ROUND);
		markPaint.setStrokeWidth(12 * scale);
	}

	@Override
	protected void relayout() {
		super.relayout();
		layoutTimeBar(topBarHeight + 10 * scale, 16 * scale, null);
		wordLabel.setPosition(centerX, topBarHeight + (screenHeight - topBarHeight) * 0.4f);
		// The radius is a fifth of the width, capped at 90 scaled pixels; for example, a width of
		// 400 at scale 1 gives 80.
		buttonRadius = Math.min(screenWidth / 5, 90 * scale);
		// Puts the bottom edge of both circles 50 scaled pixels above the screen bottom.
		buttonY = screenHeight - buttonRadius - 50 * scale;
		noX = screenWidth * 0.27f;
		yesX = screenWidth * 0.73f;
	}

	@Override
	protected void resetGame() {
		super.resetGame();
		scoreLabel.setText(scoreText + ": 0");
		lastTime = 0;
		// The first word gets three seconds, and `answer` shortens this from there.
		timeAllowed = 3;
		nextWord();
	}

	/** Half the words are painted in their own colour, the rest in another one. */
	private void nextWord() {
		wordIndex = (int) (Math.random() * NAMES.length);
		if (Math.random() < 0.5)
			inkIndex = wordIndex;
		else
			inkIndex = (wordIndex + 1 + (int) (Math.random() * (NAMES.length - 1))) % NAMES.length;
		wordLabel.setText(names[wordIndex]);
		wordLabel.setColor(INKS[inkIndex]);
		timeLeft = timeAllowed;
	}

	private void answer(boolean saysMatch) {
		// The answer is right when the player's claim equals the actual index match, whichever
		// button was pressed.
		if (saysMatch != (wordIndex == inkIndex)) {
			finishGame(false, App.getStringById(R.string.game_over));
			return;
		}
		scoreCounter.add(1);
		scoreLabel.setText(scoreText + ": " + scoreCounter.getValue());
		app.musicPlayer.play(SoundIds.TAP);
		// A coin appears at every multiple of five, spawned over the button that was tapped.
		if (scoreCounter.getValue() % 5 == 0)
			collectCoin(saysMatch ? yesX : noX, buttonY);
		// Each right answer removes 0.05 s, with a floor of one second; starting from 3 s the
		// floor is reached after 40 right answers.
		timeAllowed = Math.max(1, timeAllowed - 0.05);
		nextWord();
	}

	@Override
	protected void tick(double time) {
		// dt is clamped to the range 0 to 0.05 s, so a stall or a clock jump drains at most one
		// short step. Because `lastTime` is 0 after a reset, the first tick is clamped as well.
		double dt = Math.max(0, Math.min(0.05, time - lastTime));
		lastTime = time;
		timeLeft -= dt;
		if (timeLeft <= 0)
			finishGame(false, App.getStringById(R.string.game_time_up));
	}

	@Override
	public void drawScene(Canvas canvas, float dt) {
		canvas.drawRect(0, 0, screenWidth, screenHeight, backgroundPaint);
		if (screen == null) {
			// The bar shows the fraction of the current word's allowance that is left, so it
			// refills with every word.
			drawTimeBar(canvas, timeLeft / timeAllowed, barPaint, barBackPaint, null);
			wordLabel.draw(canvas);

			// The cross and tick marks are sized to 40% of the button radius.
			float m = buttonRadius * 0.4f;
			canvas.drawCircle(noX, buttonY, buttonRadius, noPaint);
			canvas.drawLine(noX - m, buttonY - m, noX + m, buttonY + m, markPaint);
			canvas.drawLine(noX + m, buttonY - m, noX - m, buttonY + m, markPaint);
			canvas.drawCircle(yesX, buttonY, buttonRadius, yesPaint);
			canvas.drawLine(yesX - m, buttonY, yesX - m * 0.25f, buttonY + m * 0.7f, markPaint);
			canvas.drawLine(yesX - m * 0.25f, buttonY + m * 0.7f, yesX + m, buttonY - m * 0.6f, markPaint);
		}
		super.drawScene(canvas, dt);
	}

	@Override
	protected boolean isPanelTouched(float x, float y) {
		// Buttons respond only when the base class did not take the touch and no overlay screen is
		// open.
		if (!super.isPanelTouched(x, y) && screen == null) {
			if (Math.hypot(x - noX, y - buttonY) < buttonRadius)
				answer(false);
			else if (Math.hypot(x - yesX, y - buttonY) < buttonRadius)
				answer(true);
			// Any touch during play is reported as handled, even one that misses both circles.
			return true;
		}
		return false;
	}

	@Override
	public void handleSensor(SensorEvent event) {
		// played by touch only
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
