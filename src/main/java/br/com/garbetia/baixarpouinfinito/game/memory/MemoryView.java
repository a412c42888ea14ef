/*
 * Runs a pair-matching card game on a 4 by 5 grid inside the shared game view. resetGame deals
 * level 1, and relayout sizes the cards that drawScene and the touch handler both use. Touches
 * arrive through isPanelTouched, which opens cards and records them in first and second, and then
 * sets hideTime or dealPending. tick reads that same state on each frame: it closes a missed pair,
 * deals the next level, or ends the game when the time bar empties. A touch and the next tick
 * therefore hand work to each other through these fields.
 */
package br.com.garbetia.baixarpouinfinito.game.memory;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.hardware.SensorEvent;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.game.GameView;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

/**
 * Pairs of face-down cards. Two cards are turned per try: a pair stays open and scores 10 times
 * the level, two different cards turn back after a short look. A time bar runs down; a pair adds
 * time and a miss takes some. A cleared board gives a coin and deals the next level.
 */
public class MemoryView extends GameView {
	/**
	 * Twenty cards make ten pairs, faces 0 to 9, which is exactly five colours times two shapes.
	 */
	private static final int COLS = 4, ROWS = 5, CARDS = COLS * ROWS;
	// A face is a colour (index % 5) and a shape (index / 5: circle or square)
	private static final int[] FACE_COLORS = { 0xffe8503d, 0xff3d8be8, 0xff46c050, 0xfff0c020, 0xffa050d0 };

	private int[] faces = new int[CARDS];
	private boolean[] open = new boolean[CARDS];
	/**
	 * first and second hold the indices of the turned cards, or -1. While second is set, a missed
	 * pair is on show and touches are ignored.
	 */
	private int first = -1, second = -1, pairsLeft, level = 1;
	/**
	 * Set once the board is cleared, until tick deals again. It also keeps the time-up check from
	 * firing during that pause.
	 */
	private boolean dealPending;
	private double hideTime, lastTime;
	/**
	 * Starting at 1 keeps the bar fraction timeLeft / timeMax finite before the first deal.
	 */
	private float timeLeft, timeMax = 1;

	private float cardWidth, cardHeight, cardGap, boardLeft, boardTop;
	private Paint backgroundPaint, backPaint, frontPaint, facePaint, fillPaint, emptyPaint;
	private RectF rect = new RectF();
	private TextLabel levelLabel;

	public MemoryView(App app, GameState config, br.com.garbetia.baixarpouinfinito.game2.GameState context) {
		super(app, config, context);
		backgroundPaint = fill(0xff2a3550);
		backPaint = fill(0xff4f7fc8);
		frontPaint = fill(0xfff4f4f4);
		facePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		fillPaint = fill(0xff39c66a);
		emptyPaint = fill(0xff444444);
		levelLabel = new TextLabel("", 30, 0xffffffff, 6, 0xff000000, app.typeface);
	}

	@Override
	protected void relayout() {
		super.relayout();
		layoutTimeBar(75 * scale, 40 * scale, levelLabel);
		cardGap = 8 * scale;
		// Cards are 3:4, as large as both the width and the room under the bar allow.
		float roomTop = barBottom + cardGap;
		// For example, with width 480, gap 8, height 800 and roomTop 100, the width allows 110 and
		// the height allows (692 / 5 - 8) * 0.75 ≈ 97.8, so cards are 97.8 by 130.4.
		cardWidth = Math.min((screenWidth - cardGap) / COLS - cardGap,
				((screenHeight - roomTop - cardGap) / ROWS - cardGap) * 0.75f);
		cardHeight = cardWidth / 0.75f;
		// The board spans four cards and three gaps and is centred on centerX.
		boardLeft = centerX - (COLS * (cardWidth + cardGap) - cardGap) / 2;
		boardTop = roomTop;
	}

	/** Shuffles the pairs of a new level and refills the time bar, a bit shorter each level. */
	private void deal() {
		for (int i = 0; i < CARDS; i++) {
			// i / 2 gives every face exactly twice: 0, 0, 1, 1, … 9, 9.
			faces[i] = i / 2;
			open[i] = false;
		}
		// Fisher–Yates shuffle, where j is drawn from 0 to i inclusive.
		for (int i = CARDS - 1; i > 0; i--) {
			int j = (int) (Math.random() * (i + 1));
			int t = faces[i];
			faces[i] = faces[j];
			faces[j] = t;
		}
		first = second = -1;
		pairsLeft = CARDS / 2;
		dealPending = false;
		// Level 1 gets 60, level 2 gets 55, and from level 8 on the bar stays at 25.
		timeMax = Math.max(25, 65 - 5 * level);
		timeLeft = timeMax;
		levelLabel.setText(App.getStringById(R.string.level) + " " + level);
	}

	@Override
	protected void tick(double time) {
		// Clamping to 0–0.1 stops a long frame gap from draining the bar in one step.
		float dt = (float) Math.max(0, Math.min(0.1, time - lastTime));
		lastTime = time;
		timeLeft -= dt;
		// Only a miss leaves second set, so this turns the two differing cards back after the
		// look.
		if (second >= 0 && time > hideTime) {
			if (faces[first] != faces[second]) {
				open[first] = open[second] = false;
			}
			first = second = -1;
		}
		if (dealPending && time > hideTime) {
			// The level rises before deal, so the new time budget and label use it.
			level++;
			deal();
		}
		if (timeLeft <= 0 && !dealPending) {
			finishGame(false, app.getResources().getString(R.string.game_time_up));
		}
	}

	@Override
	protected boolean isPanelTouched(float x, float y) {
		if (super.isPanelTouched(x, y) || screen != null)
			return false;
		// The cast truncates toward zero, so a touch just left of or above the board would give 0.
		// The bounds check below rejects it. A touch in a gap counts as the card before it.
		int c = (int) ((x - boardLeft) / (cardWidth + cardGap));
		int r = (int) ((y - boardTop) / (cardHeight + cardGap));
		if (x < boardLeft || y < boardTop || c >= COLS || r >= ROWS || second >= 0 || dealPending)
			return true;
		int i = r * COLS + c;
		if (open[i])
			return true;
		open[i] = true;
		app.musicPlayer.play(SoundIds.TAP);
		if (first < 0) {
			first = i;
			return true;
		}
		second = i;
		if (faces[first] == faces[second]) {
			app.musicPlayer.play(SoundIds.MATCH);
			// At level 3, for example, each pair adds 30.
			scoreCounter.add(10 * level);
			scoreLabel.setText(scoreText + ": " + scoreCounter.getValue());
			timeLeft = Math.min(timeMax, timeLeft + 2);
			first = second = -1;
			if (--pairsLeft == 0) {
				app.musicPlayer.play(SoundIds.levelUp);
				addPoints(1);
				spawnCoin(x, y);
				dealPending = true;
				hideTime = elapsedTime + 0.8;
			}
		} else {
			app.musicPlayer.play(SoundIds.miss);
			timeLeft -= 1;
			// This can push timeLeft below zero, which ends the game on the next tick.
			hideTime = elapsedTime + 0.7;
		}
		return true;
	}

	@Override
	public void drawScene(Canvas canvas, float t) {
		canvas.drawRect(0, 0, screenWidth, screenHeight, backgroundPaint);
		if (screen == null) {
			drawTimeBar(canvas, timeLeft / timeMax, fillPaint, emptyPaint, levelLabel);
			float corner = 8 * scale;
			for (int i = 0; i < CARDS; i++) {
				float left = boardLeft + (i % COLS) * (cardWidth + cardGap);
				float top = boardTop + (i / COLS) * (cardHeight + cardGap);
				rect.set(left, top, left + cardWidth, top + cardHeight);
				if (!open[i]) {
					canvas.drawRoundRect(rect, corner, corner, backPaint);
					continue;
				}
				canvas.drawRoundRect(rect, corner, corner, frontPaint);
				int face = faces[i];
				// Face 7, for example, is the third colour drawn as a square.
				facePaint.setColor(FACE_COLORS[face % 5]);
				float cx = rect.centerX(), cy = rect.centerY(), s = cardWidth * 0.3f;
				if (face < 5) {
					canvas.drawCircle(cx, cy, s, facePaint);
				} else {
					canvas.drawRect(cx - s, cy - s, cx + s, cy + s, facePaint);
				}
			}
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
	protected void resetGame() {
		super.resetGame();
		scoreLabel.setText(scoreText + ": 0");
		// With lastTime at 0, the first tick's dt is clamped to 0.1.
		lastTime = 0;
		level = 1;
		deal();
	}
}
