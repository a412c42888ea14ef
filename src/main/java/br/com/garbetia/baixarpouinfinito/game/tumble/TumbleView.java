package br.com.garbetia.baixarpouinfinito.game.tumble;

import android.graphics.Canvas;
import android.graphics.Paint;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.game.GameView;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

import java.util.ArrayList;

/**
 * A block slides back and forth above a stack standing on a pedestal; a tap drops it. Every block
 * must carry the weight of the blocks above it: when their common centre of weight lies beyond
 * the edges of the block (or pedestal) below them, that part of the stack tumbles and the game
 * ends. Each block placed scores a point, a block dropped dead centre also gives a coin, and the
 * blocks get narrower and faster as the stack grows. Tilting the phone pushes the sliding block
 * towards the lower side.
 */
public class TumbleView extends GameView {
	private static final int[] COLORS = { 0xffe85a4a, 0xfff0b030, 0xff56b85a, 0xff4a8ae0, 0xffa45ad0 };

	/** Each block is {left, top, width} in stack coordinates; the screen adds cameraY to y. */
	private ArrayList<float[]> blocks = new ArrayList<float[]>();
	private float baseLeft, baseTop, baseWidth, blockHeight;
	private float sliderX, sliderY, sliderWidth, sliderSpeed, fallSpeed, cameraY;
	private boolean falling, toppling;
	private int toppleLevel, toppleSide;
	private float pivotX, pivotY, toppleAngle;
	private double toppleStart;

	private Paint skyPaint, basePaint, blockPaint, edgePaint;

	public TumbleView(App app, GameState config, br.com.garbetia.baixarpouinfinito.game2.GameState context) {
		super(app, config, context);
		skyPaint = fill(0xff9fd8e8);
		basePaint = fill(0xff505a64);
		blockPaint = new Paint();
		edgePaint = fill(0x40000000);
	}

	@Override
	protected void relayout() {
		super.relayout();
		baseWidth = 170 * scale;
		baseLeft = centerX - baseWidth / 2;
		baseTop = screenHeight - 90 * scale;
		blockHeight = 34 * scale;
	}

	private float stackTop() {
		return blocks.isEmpty() ? baseTop : blocks.get(blocks.size() - 1)[1];
	}

	/** Puts a new block at one side above the stack; it gets narrower and faster as the stack grows. */
	private void newSlider() {
		int n = blocks.size();
		sliderWidth = Math.max(80 * scale, 150 * scale - n * 1.5f * scale);
		sliderSpeed = Math.min(9 * scale, 3 * scale + n * 0.15f * scale);
		sliderY = stackTop() - 200 * scale;
		if (Math.random() < 0.5) {
			sliderX = 0;
		} else {
			sliderX = screenWidth - sliderWidth;
			sliderSpeed = -sliderSpeed;
		}
		falling = false;
	}

	/** Lays the falling block on the stack, then checks every level, lowest first, for balance. */
	private void land() {
		int n = blocks.size();
		float topLeft = n == 0 ? baseLeft : blocks.get(n - 1)[0];
		float topWidth = n == 0 ? baseWidth : blocks.get(n - 1)[2];
		float offset = (sliderX + sliderWidth / 2) - (topLeft + topWidth / 2);
		if (Math.abs(offset) < 5 * scale) {
			sliderX -= offset;
			app.musicPlayer.play(SoundIds.BONUS);
			addPoints(1);
			spawnCoin(sliderX + sliderWidth / 2, sliderY + cameraY);
		} else {
			app.musicPlayer.play(SoundIds.TAP);
		}
		blocks.add(new float[] { sliderX, stackTop() - blockHeight, sliderWidth });
		n++;

		float weight = 0, moment = 0;
		toppleLevel = -1;
		for (int i = n - 1; i >= 0; i--) {
			float[] b = blocks.get(i);
			weight += b[2];
			moment += b[2] * (b[0] + b[2] / 2);
			float centre = moment / weight;
			float left = i == 0 ? baseLeft : blocks.get(i - 1)[0];
			float right = left + (i == 0 ? baseWidth : blocks.get(i - 1)[2]);
			if (centre < left || centre > right) {
				toppleLevel = i;
				toppleSide = centre < left ? -1 : 1;
				pivotX = centre < left ? left : right;
				pivotY = b[1] + blockHeight;
			}
		}
		if (toppleLevel >= 0) {
			toppling = true;
			toppleStart = elapsedTime;
			app.musicPlayer.play(SoundIds.miss);
			return;
		}
		scoreCounter.add(1);
		scoreLabel.setText(scoreText + ": " + scoreCounter.getValue());
		newSlider();
	}

	@Override
	protected void tick(double time) {
		if (toppling) {
			// The loose part of the stack turns over its edge, faster and faster.
			float t = (float) Math.min(1, (time - toppleStart) / 1.0);
			toppleAngle = toppleSide * 100 * t * t;
			if (time - toppleStart > 1.3)
				finishGame(false, app.getResources().getString(R.string.game_fell));
			return;
		}
		if (falling) {
			fallSpeed += 0.9f * scale;
			sliderY += fallSpeed;
			if (sliderY + blockHeight >= stackTop()) {
				sliderY = stackTop() - blockHeight;
				land();
			}
		} else {
			sliderX += sliderSpeed + tilt * 0.3f * scale;
			if (sliderX < 0 || sliderX + sliderWidth > screenWidth) {
				sliderSpeed = -sliderSpeed;
				sliderX = Math.max(0, Math.min(screenWidth - sliderWidth, sliderX));
			}
		}
		// The camera rises so the top of the stack stays at 60% of the screen height.
		float target = Math.max(0, screenHeight * 0.6f - stackTop());
		cameraY += (target - cameraY) * 0.1f;
	}

	@Override
	protected boolean isPanelTouched(float x, float y) {
		if (super.isPanelTouched(x, y) || screen != null || pauseButton.hitTest(x, y, true))
			return false;
		if (!falling && !toppling) {
			falling = true;
			fallSpeed = 0;
		}
		return true;
	}

	private void drawBlock(Canvas canvas, float left, float top, float width, int index) {
		blockPaint.setColor(COLORS[index % COLORS.length]);
		canvas.drawRect(left, top + cameraY, left + width, top + cameraY + blockHeight, blockPaint);
		canvas.drawRect(left, top + cameraY + blockHeight * 0.75f, left + width, top + cameraY + blockHeight, edgePaint);
	}

	@Override
	public void drawScene(Canvas canvas, float t) {
		canvas.drawRect(0, 0, screenWidth, screenHeight, skyPaint);
		if (screen == null) {
			canvas.drawRect(baseLeft, baseTop + cameraY, baseLeft + baseWidth, screenHeight + cameraY, basePaint);
			int n = blocks.size();
			for (int i = 0; i < n; i++) {
				if (toppling && i == toppleLevel) {
					canvas.save();
					canvas.rotate(toppleAngle, pivotX, pivotY + cameraY);
				}
				float[] b = blocks.get(i);
				drawBlock(canvas, b[0], b[1], b[2], i);
			}
			if (toppling)
				canvas.restore();
			else
				drawBlock(canvas, sliderX, sliderY, sliderWidth, n);
		}
		super.drawScene(canvas, t);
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
		blocks.clear();
		cameraY = 0;
		toppling = false;
		toppleAngle = 0;
		newSlider();
	}
}
