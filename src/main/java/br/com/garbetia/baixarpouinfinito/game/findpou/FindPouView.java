package br.com.garbetia.baixarpouinfinito.game.findpou;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.hardware.SensorEvent;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.game.GameView;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

/**
 * Cup game. The pet is shown under one of the cups, the cups come down and swap places pairwise,
 * and then the player taps the cup the pet is under. Each find scores one and earns a coin (the
 * goal counts finds); later rounds use more swaps, quicker swaps and up to five cups. A wrong cup
 * ends the game.
 */
public class FindPouView extends GameView {
	private static final int MAX_CUPS = 5;
	private static final int SHOW = 0, LOWER = 1, SHUFFLE = 2, PICK = 3, REVEAL = 4;

	/** slot[c] is the place cup c stands on; during a swap, cups swapA and swapB move between slots. */
	private final int[] slot = new int[MAX_CUPS];
	private final float[] slotX = new float[MAX_CUPS];
	private int cupCount, petCup, pickedCup, swapA, swapB, swapsLeft;
	private int phase;
	private double phaseTime, swapTime, lastTime;
	private float lift, cupWidth, cupHeight, floorY, petRadius;

	private final Path cupPath = new Path();
	private Paint backgroundPaint, tablePaint, cupPaint, rimPaint;
	private Avatar pet;

	public FindPouView(App app, GameState config, br.com.garbetia.baixarpouinfinito.game2.GameState context) {
		super(app, config, context);
		backgroundPaint = fill(0xff4e342e);
		tablePaint = fill(0xff2e7d32);
		cupPaint = fill(0xff1565c0);
		rimPaint = fill(0xff0d47a1);
		pet = new Avatar(app, state);
	}

	@Override
	protected void relayout() {
		super.relayout();
		floorY = topBarHeight + (screenHeight - topBarHeight) * 0.6f;
		layoutSlots();
	}

	private void layoutSlots() {
		int n = Math.max(3, cupCount);
		float step = screenWidth / n;
		cupWidth = Math.min(step * 0.8f, 130 * scale);
		cupHeight = cupWidth * 1.1f;
		petRadius = cupWidth * 0.32f;
		pet.setSize(1.5f * petRadius);
		for (int i = 0; i < MAX_CUPS; i++)
			slotX[i] = step * (i + 0.5f);
	}

	@Override
	protected void resetGame() {
		super.resetGame();
		scoreLabel.setText(scoreText + ": 0");
		lastTime = 0;
		newRound();
	}

	private void newRound() {
		int found = scoreCounter.getValue();
		cupCount = found < 5 ? 3 : found < 12 ? 4 : 5;
		layoutSlots();
		for (int c = 0; c < cupCount; c++)
			slot[c] = c;
		petCup = (int) (Math.random() * cupCount);
		swapsLeft = Math.min(20, 3 + found);
		swapTime = Math.max(0.18, 0.5 - found * 0.02);
		pickedCup = -1;
		setPhase(SHOW);
	}

	private void setPhase(int p) {
		phase = p;
		phaseTime = 0;
		if (p == SHUFFLE) {
			swapA = (int) (Math.random() * cupCount);
			swapB = (swapA + 1 + (int) (Math.random() * (cupCount - 1))) % cupCount;
			app.musicPlayer.play(SoundIds.swish);
		}
	}

	@Override
	protected void tick(double time) {
		double dt = Math.max(0, Math.min(0.05, time - lastTime));
		lastTime = time;
		pet.update(time);
		phaseTime += dt;
		float liftTop = cupHeight * 0.8f;
		switch (phase) {
		case SHOW:
			lift = liftTop;
			if (phaseTime > 1.2)
				setPhase(LOWER);
			break;
		case LOWER:
			lift = (float) Math.max(0, liftTop * (1 - phaseTime / 0.3));
			if (phaseTime > 0.35)
				setPhase(SHUFFLE);
			break;
		case SHUFFLE:
			if (phaseTime >= swapTime) {
				int s = slot[swapA];
				slot[swapA] = slot[swapB];
				slot[swapB] = s;
				if (--swapsLeft > 0)
					setPhase(SHUFFLE);
				else
					setPhase(PICK);
			}
			break;
		case REVEAL:
			lift = (float) Math.min(liftTop, liftTop * phaseTime / 0.3);
			if (phaseTime > 1.1) {
				if (pickedCup == petCup)
					newRound();
				else
					finishGame(false, App.getStringById(R.string.game_wrong_pou));
			}
			break;
		}
	}

	/** Current centre x of cup c, moving along the swap while one is running. */
	private float cupX(int c) {
		if (phase == SHUFFLE && (c == swapA || c == swapB)) {
			int other = c == swapA ? swapB : swapA;
			float p = (float) Math.min(1, phaseTime / swapTime);
			return slotX[slot[c]] + (slotX[slot[other]] - slotX[slot[c]]) * p;
		}
		return slotX[slot[c]];
	}

	/** One cup of a swapping pair arcs up while the other dips, so they pass without overlapping. */
	private float cupLift(int c) {
		if (phase == SHUFFLE && (c == swapA || c == swapB)) {
			float arc = (float) Math.sin(Math.PI * Math.min(1, phaseTime / swapTime)) * cupHeight * 0.25f;
			return c == swapA ? arc : -arc;
		}
		boolean shown = phase == SHOW || phase == LOWER || phase == REVEAL && (c == petCup || c == pickedCup);
		return shown ? lift : 0;
	}

	@Override
	public void drawScene(Canvas canvas, float dt) {
		canvas.drawRect(0, 0, screenWidth, screenHeight, backgroundPaint);
		if (screen == null) {
			canvas.drawRect(0, floorY, screenWidth, screenHeight, tablePaint);
			// While shuffling the pet rides inside its cup, so an arcing cup never uncovers it.
			pet.setPosition(cupX(petCup), floorY - pet.height - (phase == SHUFFLE ? cupLift(petCup) : 0));
			pet.draw(canvas);
			for (int c = 0; c < cupCount; c++) {
				float x = cupX(c), bottom = floorY - cupLift(c), top = bottom - cupHeight;
				float half = cupWidth / 2;
				cupPath.reset();
				cupPath.moveTo(x - half, bottom);
				cupPath.lineTo(x + half, bottom);
				cupPath.lineTo(x + half * 0.6f, top);
				cupPath.lineTo(x - half * 0.6f, top);
				cupPath.close();
				canvas.drawPath(cupPath, cupPaint);
				canvas.drawRect(x - half, bottom - 10 * scale, x + half, bottom, rimPaint);
			}
		}
		super.drawScene(canvas, dt);
	}

	@Override
	protected boolean isPanelTouched(float x, float y) {
		if (!super.isPanelTouched(x, y) && screen == null) {
			if (phase == PICK && y > floorY - cupHeight * 1.3f && y < floorY + 20 * scale) {
				for (int c = 0; c < cupCount; c++) {
					if (Math.abs(x - cupX(c)) < cupWidth / 2) {
						pickedCup = c;
						if (c == petCup) {
							scoreCounter.add(1);
							scoreLabel.setText(scoreText + ": " + scoreCounter.getValue());
							collectCoin(cupX(c), floorY - cupHeight);
						} else {
							app.musicPlayer.play(SoundIds.miss);
						}
						setPhase(REVEAL);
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
