/*
 * Runs a falling-items game that uses a fixed pool of item slots held in parallel arrays. `tick`
 * eases the pet toward `targetX`, spawns one item whenever the clock passes `nextSpawnTime`, then
 * moves each active item and tests it for a catch or a ground hit. Touches and drags only set
 * `targetX`. `loseLife` ends the game once the lives run out, and `tick` stops processing items as
 * soon as that happens. Difficulty rises with each spawn: shorter delays, faster falls and, as the
 * score grows, more junk.
 */
package br.com.garbetia.baixarpouinfinito.game.fooddrop;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.SensorEvent;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.game.GameView;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

/**
 * Catching game. Round food and square junk fall from the top, and the pet slides along the ground
 * under the finger. Each food caught scores one (the goal counts foods eaten). Catching junk or
 * letting food hit the ground costs one of three lives. Every tenth food earns a coin.
 */
public class FoodDropView extends GameView {
	/**
	 * This is the size of the slot pool; when every slot is active, `spawnItem` adds nothing.
	 */
	private static final int MAX_ITEMS = 12;
	private static final int LIVES = 3;
	private static final int[] FOOD_COLORS = { 0xffe53935, 0xffffb300, 0xff43a047, 0xfffb8c00 };

	/**
	 * All item arrays are indexed by slot number; a slot's values matter only while `itemActive`
	 * is true for it.
	 */
	private final float[] itemX = new float[MAX_ITEMS], itemY = new float[MAX_ITEMS],
			itemSpeed = new float[MAX_ITEMS];
	private final boolean[] itemActive = new boolean[MAX_ITEMS], itemJunk = new boolean[MAX_ITEMS];
	private final int[] itemColor = new int[MAX_ITEMS];

	/**
	 * `targetX` is where the finger asks the pet to be, and `petX` follows it smoothly in `tick`.
	 */
	private float itemRadius, petRadius, petX, petY, targetX, groundY;
	/**
	 * `fallSpeed` is the base speed for new items in scaled pixels per second; it grows by 4
	 * scaled pixels per spawn until it reaches `maxFallSpeed`.
	 */
	private float fallSpeed, maxFallSpeed;
	private int lives;
	/**
	 * `nextSpawnTime` is an absolute clock value, and `spawnDelay` shrinks after every spawn.
	 */
	private double lastTime, nextSpawnTime, spawnDelay;

	private Paint skyPaint, groundPaint, itemPaint, junkPaint, crossPaint, lifePaint, lostPaint;
	private Avatar pet;

	public FoodDropView(App app, GameState config, br.com.garbetia.baixarpouinfinito.game2.GameState context) {
		super(app, config, context);
		itemRadius = 22 * scale;
		petRadius = 45 * scale;
		skyPaint = fill(0xff9fd8f0);
		groundPaint = fill(0xff8bc34a);
		itemPaint = fill(0xffffffff);
		junkPaint = fill(0xff555555);
		crossPaint = fill(0xffdddddd);
		crossPaint.setStrokeWidth(5 * scale);
		lifePaint = fill(0xffe53935);
		lostPaint = fill(0x55000000);
		pet = new Avatar(app, state);
		pet.setSize(1.5f * petRadius);
	}

	@Override
	protected void relayout() {
		super.relayout();
		groundY = screenHeight - 40 * scale;
		petY = groundY - petRadius * 0.8f;
		// The pet is recentred only when its target lies outside the new width, which also covers
		// the first layout when `targetX` is still 0.
		if (targetX <= 0 || targetX >= screenWidth)
			petX = targetX = centerX;
	}

	@Override
	protected void resetGame() {
		super.resetGame();
		scoreLabel.setText(scoreText + ": 0");
		for (int i = 0; i < MAX_ITEMS; i++)
			itemActive[i] = false;
		lives = LIVES;
		petX = targetX = centerX;
		lastTime = 0;
		// The first item appears one second into the game.
		nextSpawnTime = 1;
		spawnDelay = 1.2;
		fallSpeed = 220 * scale;
		maxFallSpeed = 620 * scale;
	}

	private void spawnItem() {
		for (int i = 0; i < MAX_ITEMS; i++) {
			if (!itemActive[i]) {
				itemActive[i] = true;
				// The x position keeps the whole item inside the screen's width.
				itemX[i] = itemRadius + (float) Math.random() * (screenWidth - 2 * itemRadius);
				// Items start just above the top bar edge, so they slide into view.
				itemY[i] = topBarHeight - itemRadius;
				// Junk gets a little more common as the score grows, up to two in five.
				itemJunk[i] = Math.random() < 0.25 + Math.min(0.15, scoreCounter.getValue() / 300.0);
				itemColor[i] = FOOD_COLORS[(int) (Math.random() * FOOD_COLORS.length)];
				// Each item falls at between 85% and 115% of the base speed; for example, 220
				// scaled pixels per second gives 187 to 253.
				itemSpeed[i] = fallSpeed * (0.85f + 0.3f * (float) Math.random());
				return;
			}
		}
	}

	/** Returns true when the last life is gone and the game has been handed to the result screen. */
	private boolean loseLife() {
		app.musicPlayer.play(SoundIds.miss);
		lives--;
		if (lives <= 0) {
			finishGame(false, App.getStringById(R.string.game_over));
			// Returning true lets `tick` stop at once instead of touching items after the game has
			// finished.
			return true;
		}
		return false;
	}

	@Override
	protected void tick(double time) {
		float dt = (float) Math.max(0, Math.min(0.05, time - lastTime));
		lastTime = time;
		pet.update(time);
		// Each tick closes 12·dt of the gap to the target; at the 0.05 s cap that is 60%, and
		// never more than the whole gap.
		petX += (targetX - petX) * Math.min(1, dt * 12);

		if (time >= nextSpawnTime) {
			spawnItem();
			// The delay shrinks by 2% per spawn down to 0.45 s, which takes about 49 spawns from
			// 1.2 s. The base speed climbs from 220 to 620 scaled pixels per second over 100
			// spawns.
			nextSpawnTime = time + spawnDelay;
			spawnDelay = Math.max(0.45, spawnDelay * 0.98);
			fallSpeed = Math.min(maxFallSpeed, fallSpeed + 4 * scale);
		}

		for (int i = 0; i < MAX_ITEMS; i++) {
			if (!itemActive[i])
				continue;
			itemY[i] += itemSpeed[i] * dt;
			boolean caught = Math.abs(itemX[i] - petX) < petRadius + itemRadius * 0.5f
					&& itemY[i] + itemRadius > petY - petRadius * 0.6f && itemY[i] < petY;
			if (caught) {
				itemActive[i] = false;
				if (itemJunk[i]) {
					if (loseLife())
						return;
				} else {
					scoreCounter.add(1);
					scoreLabel.setText(scoreText + ": " + scoreCounter.getValue());
					app.musicPlayer.play(SoundIds.TAP);
					if (scoreCounter.getValue() % 10 == 0)
						collectCoin(petX, petY - petRadius);
				}
			} else if (itemY[i] - itemRadius > groundY) {
				// The slot is freed when an item falls fully below the ground line. Junk that
				// lands costs nothing; only missed food takes a life.
				itemActive[i] = false;
				if (!itemJunk[i] && loseLife())
					return;
			}
		}
	}

	@Override
	public void drawScene(Canvas canvas, float dt) {
		canvas.drawRect(0, 0, screenWidth, screenHeight, skyPaint);
		if (screen == null) {
			canvas.drawRect(0, groundY, screenWidth, screenHeight, groundPaint);
			for (int i = 0; i < MAX_ITEMS; i++) {
				if (!itemActive[i])
					continue;
				float x = itemX[i], y = itemY[i], r = itemRadius;
				if (itemJunk[i]) {
					canvas.drawRect(x - r, y - r, x + r, y + r, junkPaint);
					canvas.drawLine(x - r * 0.6f, y - r * 0.6f, x + r * 0.6f, y + r * 0.6f, crossPaint);
					canvas.drawLine(x + r * 0.6f, y - r * 0.6f, x - r * 0.6f, y + r * 0.6f, crossPaint);
				} else {
					itemPaint.setColor(itemColor[i]);
					canvas.drawCircle(x, y, r, itemPaint);
					itemPaint.setColor(0x88ffffff);
					canvas.drawCircle(x - r * 0.35f, y - r * 0.35f, r * 0.25f, itemPaint);
				}
			}
			// The pet stands on the ground.
			pet.setPosition(petX, groundY - pet.height);
			pet.draw(canvas);
			// Lives, right to left under the pause button.
			float lifeR = 10 * scale, lifeY = topBarHeight + 20 * scale;
			// Life markers are spaced 28 scaled pixels apart from the right edge; the first
			// `lives` of them are drawn filled and the rest dimmed.
			for (int i = 0; i < LIVES; i++)
				canvas.drawCircle(screenWidth - 25 * scale - i * 28 * scale, lifeY, lifeR,
						i < lives ? lifePaint : lostPaint);
		}
		super.drawScene(canvas, dt);
	}

	@Override
	protected boolean isPanelTouched(float x, float y) {
		if (!super.isPanelTouched(x, y) && screen == null) {
			// Touches on the top bar do not move the pet, and the target is clamped so the whole
			// pet stays on screen.
			if (y > topBarHeight)
				targetX = Math.max(petRadius, Math.min(screenWidth - petRadius, x));
			return true;
		}
		return false;
	}

	@Override
	protected void onDragMove(float x, float y) {
		super.onDragMove(x, y);
		// Dragging updates the target without the top-bar check, using the same clamp.
		if (screen == null)
			targetX = Math.max(petRadius, Math.min(screenWidth - petRadius, x));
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
