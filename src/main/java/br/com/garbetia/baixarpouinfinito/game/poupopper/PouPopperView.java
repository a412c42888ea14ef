/*
 * A tap-to-pop bubble game kept in a fixed pool of 40 slots held in parallel arrays. tick spawns
 * bunches on a schedule that speeds up over time, moves the active bubbles and takes a life for
 * each one that escapes. A touch finds the topmost bubble under the finger, and popChain then
 * walks outwards through touching bubbles of the same colour.
 */
package br.com.garbetia.baixarpouinfinito.game.poupopper;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.SensorEvent;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.game.GameView;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

/**
 * Bubble game. Bubbles of four colours float up from the bottom, often in small same-coloured
 * bunches. Tapping a bubble pops it together with every bubble of its colour touching the popped
 * ones, and a chain of n bubbles scores n * n points; chains of three or more earn a coin. Each
 * bubble that escapes at the top costs one of five lives.
 */
public class PouPopperView extends GameView {
	/**
	 * Size of the slot pool; spawnBunch adds fewer bubbles when slots run out.
	 */
	private static final int MAX_BUBBLES = 40;
	private static final int LIVES = 5;
	private static final int[] COLORS = { 0xffef5350, 0xff66bb6a, 0xff42a5f5, 0xffffca28 };

	/**
	 * Indexed by slot. bubbleX is baseX plus a sine sway, and bubbleY moves up by itself.
	 */
	private final float[] baseX = new float[MAX_BUBBLES], bubbleY = new float[MAX_BUBBLES],
			radius = new float[MAX_BUBBLES], phase = new float[MAX_BUBBLES], bubbleX = new float[MAX_BUBBLES];
	private final int[] color = new int[MAX_BUBBLES];
	private final boolean[] active = new boolean[MAX_BUBBLES], popped = new boolean[MAX_BUBBLES];
	/**
	 * Each bubble is queued at most once, so MAX_BUBBLES entries always suffice.
	 */
	private final int[] queue = new int[MAX_BUBBLES];

	private int lives;
	private float riseSpeed;
	private double lastTime, nextSpawnTime, spawnDelay;
	private Paint backgroundPaint, bubblePaint, shinePaint, lifePaint, lostPaint;

	public PouPopperView(App app, GameState config, br.com.garbetia.baixarpouinfinito.game2.GameState context) {
		super(app, config, context);
		backgroundPaint = fill(0xff1a237e);
		bubblePaint = fill(0xffffffff);
		shinePaint = fill(0x99ffffff);
		lifePaint = fill(0xffffffff);
		lostPaint = fill(0x44ffffff);
	}

	@Override
	protected void resetGame() {
		super.resetGame();
		scoreLabel.setText(scoreText + ": 0");
		for (int i = 0; i < MAX_BUBBLES; i++)
			active[i] = false;
		lives = LIVES;
		lastTime = 0;
		// The first bunch comes half a second in, and later ones at first come every 1.3 seconds.
		nextSpawnTime = 0.5;
		spawnDelay = 1.3;
		riseSpeed = 70 * scale;
	}

	/** Adds a bunch of one to three bubbles; most bunches share one colour. */
	private void spawnBunch() {
		int n = 1 + (int) (Math.random() * 3);
		int c = COLORS[(int) (Math.random() * COLORS.length)];
		float x = screenWidth * (0.08f + 0.84f * (float) Math.random());
		for (int i = 0, k = 0; i < MAX_BUBBLES && k < n; i++) {
			if (active[i])
				continue;
			active[i] = true;
			radius[i] = (26 + (float) Math.random() * 10) * scale;
			// Bubbles k = 0, 1, 2 sit 44 design pixels left of, at and right of x, each kept fully
			// on screen.
			baseX[i] = Math.max(radius[i], Math.min(screenWidth - radius[i], x + (k - 1) * 44 * scale));
			bubbleX[i] = baseX[i];
			// Each later bubble of a bunch starts 20 design pixels lower, below the bottom edge.
			bubbleY[i] = screenHeight + radius[i] + k * 20 * scale;
			phase[i] = (float) (Math.random() * Math.PI * 2);
			color[i] = Math.random() < 0.75 ? c : COLORS[(int) (Math.random() * COLORS.length)];
			k++;
		}
	}

	@Override
	protected void tick(double time) {
		// dt is clamped to 0..0.05 seconds so a stall or a clock reset cannot jump the bubbles.
		float dt = (float) Math.max(0, Math.min(0.05, time - lastTime));
		lastTime = time;
		if (time >= nextSpawnTime) {
			spawnBunch();
			nextSpawnTime = time + spawnDelay;
			// Each bunch shortens the delay by 1.5% down to 0.55 s, about 57 bunches from 1.3, and
			// adds 1.2 design pixels per second of rise up to 190.
			spawnDelay = Math.max(0.55, spawnDelay * 0.985);
			riseSpeed = Math.min(190 * scale, riseSpeed + 1.2f * scale);
		}
		for (int i = 0; i < MAX_BUBBLES; i++) {
			if (!active[i])
				continue;
			bubbleY[i] -= riseSpeed * dt;
			// The sway is ±12 design pixels around baseX.
			bubbleX[i] = baseX[i] + (float) Math.sin(time * 2 + phase[i]) * 12 * scale;
			// A bubble escapes once its whole circle is above the top bar.
			if (bubbleY[i] + radius[i] < topBarHeight) {
				active[i] = false;
				app.musicPlayer.play(SoundIds.miss);
				if (--lives <= 0) {
					finishGame(false, App.getStringById(R.string.game_over));
					// After the last life, the loop stops moving the remaining bubbles.
					return;
				}
			}
		}
	}

	/** Pops bubble first and, breadth first, every same-coloured bubble touching a popped one. */
	private void popChain(int first) {
		for (int i = 0; i < MAX_BUBBLES; i++)
			popped[i] = false;
		int head = 0, tail = 0;
		popped[first] = true;
		queue[tail++] = first;
		while (head < tail) {
			int a = queue[head++];
			for (int b = 0; b < MAX_BUBBLES; b++) {
				if (!active[b] || popped[b] || color[b] != color[a])
					continue;
				// Bubbles touch when their centres are closer than the two radii plus a 6 design
				// pixel gap.
				float reach = radius[a] + radius[b] + 6 * scale;
				if (Math.hypot(bubbleX[a] - bubbleX[b], bubbleY[a] - bubbleY[b]) < reach) {
					popped[b] = true;
					queue[tail++] = b;
				}
			}
		}
		for (int i = 0; i < tail; i++)
			active[queue[i]] = false;
		// tail is the chain length, which is at least 1, so three bubbles score 9.
		scoreCounter.add(tail * tail);
		scoreLabel.setText(scoreText + ": " + scoreCounter.getValue());
		if (tail >= 3) {
			addPoints(1);
			spawnCoin(bubbleX[first], Math.max(topBarHeight, bubbleY[first]));
			// The pitch rises by 0.1 for each bubble past three, up to +0.5 for chains of eight or
			// more.
			app.musicPlayer.play(SoundIds.MATCH, 1 + 0.1f * Math.min(5, tail - 3));
		} else {
			app.musicPlayer.play(SoundIds.TAP);
		}
	}

	@Override
	public void drawScene(Canvas canvas, float dt) {
		canvas.drawRect(0, 0, screenWidth, screenHeight, backgroundPaint);
		if (screen == null) {
			for (int i = 0; i < MAX_BUBBLES; i++) {
				if (!active[i])
					continue;
				float r = radius[i];
				bubblePaint.setColor(color[i]);
				canvas.drawCircle(bubbleX[i], bubbleY[i], r, bubblePaint);
				canvas.drawCircle(bubbleX[i] - r * 0.35f, bubbleY[i] - r * 0.35f, r * 0.22f, shinePaint);
			}
			float lifeY = topBarHeight + 20 * scale;
			// Lives are drawn from right to left, with lost ones dimmed.
			for (int i = 0; i < LIVES; i++)
				canvas.drawCircle(screenWidth - 25 * scale - i * 26 * scale, lifeY, 9 * scale,
						i < lives ? lifePaint : lostPaint);
		}
		super.drawScene(canvas, dt);
	}

	@Override
	protected boolean isPanelTouched(float x, float y) {
		// Any touch off the panel while no dialog is open returns true, whether or not it hits a
		// bubble; touches on the top bar pop nothing.
		if (!super.isPanelTouched(x, y) && screen == null) {
			if (y > topBarHeight) {
				// The topmost (last drawn) bubble under the finger wins.
				for (int i = MAX_BUBBLES - 1; i >= 0; i--) {
					// The hit circle is 10% larger than the drawn bubble.
					if (active[i] && Math.hypot(x - bubbleX[i], y - bubbleY[i]) < radius[i] * 1.1f) {
						popChain(i);
						break;
					}
				}
			}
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
