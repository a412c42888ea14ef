package br.com.garbetia.baixarpouinfinito.game.cliffjump;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.SensorEvent;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.game.PouSprite;
import br.com.garbetia.baixarpouinfinito.game.ScrolledGameView;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

import java.util.ArrayList;

/**
 * The pet rides the skateboard chosen in the garage along a row of cliffs. A tap jumps; landing
 * in a gap ends the ride. The score is the distance in meters, the ride speeds up and the gaps
 * widen as it goes, and coins hang over some of the gaps.
 */
public class CliffJumpView extends ScrolledGameView {
	// Pixels of ride (before scale) per meter
	private static final float METER = 50;
	private static final float BOARD_ZOOM = 0.6f;

	/** Each ground piece is {startX, endX} in ride coordinates. */
	private ArrayList<float[]> ground = new ArrayList<float[]>();
	private float rideX, speed, petX, petY, speedY, groundY, petRadius, gravity, jumpSpeed;
	private boolean onGround;

	private PouSprite board;
	private Paint rockPaint, grassPaint;

	public CliffJumpView(App app, GameState config, br.com.garbetia.baixarpouinfinito.game2.GameState context) {
		super(app, config, context, 0xffa8defa);
		// The pet on the skateboard chosen in the garage; sized first, as the sprite stands it on the deck.
		pet.setSize(45 * scale / BOARD_ZOOM);
		board = new PouSprite(1, state.skateboardDeck.value, state.skateboardWheels.value, pet);
		rockPaint = fill(0xff8a6a4a);
		grassPaint = fill(0xff5cb840);
		coinRadius = 14 * scale;
	}

	@Override
	protected void relayout() {
		super.relayout();
		petX = screenWidth * 0.25f;
		groundY = screenHeight * 0.78f;
		petRadius = 28 * scale;
		gravity = 0.8f * scale;
		jumpSpeed = 16 * scale;
		startLabel.setPosition(centerX, screenHeight * 0.4f);
	}

	private boolean isGroundAt(float x) {
		for (float[] g : ground) {
			if (x >= g[0] && x <= g[1])
				return true;
		}
		return false;
	}

	/** Adds cliffs until the ground reaches well past the right edge of the screen. */
	private void extendGround() {
		float end = ground.isEmpty() ? rideX + screenWidth : ground.get(ground.size() - 1)[1];
		while (end < rideX + screenWidth * 1.5f) {
			// Gaps grow from 60-120 to 60-250 pixels (before scale) as the speed reaches its top.
			float hard = Math.max(0, Math.min(1, (speed / scale - 6) / 4));
			float gap = (60 + (float) Math.random() * (60 + 130 * hard)) * scale;
			float length = (180 + (float) Math.random() * 260) * scale;
			if (Math.random() < 0.5)
				coins.add(new float[] { end + gap / 2 - rideX, groundY - 130 * scale });
			ground.add(new float[] { end + gap, end + gap + length });
			end += gap + length;
		}
		while (ground.get(0)[1] < rideX - screenWidth)
			ground.remove(0);
	}

	@Override
	protected void tick(double time) {
		board.spin(time);
		pet.update(time);
		if (waiting)
			return;
		// Once below the cliff tops the pet drops straight down the gap.
		speed = petY > groundY ? 0 : Math.min(10 * scale, 6 * scale + rideX * 0.0004f);
		rideX += speed;
		board.setAngle(speed / scale * 2);
		setMeters((int) (rideX / (METER * scale)));

		speedY += gravity;
		float newY = petY + speedY;
		// The board lands only when it comes down onto the cliff top from above.
		if (speedY >= 0 && petY <= groundY && newY >= groundY && isGroundAt(rideX + petX)) {
			newY = groundY;
			speedY = 0;
			onGround = true;
		} else {
			onGround = false;
		}
		petY = newY;
		if (petY > screenHeight + 4 * petRadius) {
			finishGame(false, app.getResources().getString(R.string.game_fell));
			return;
		}

		moveCoins(speed, petX, petY - 30 * scale - petRadius, petRadius);
		// Last, so that the coins it adds stand where this step has brought the ride.
		extendGround();
	}

	@Override
	protected void press(float x, float y, boolean first) {
		if (!first && onGround) {
			onGround = false;
			speedY = -jumpSpeed;
			app.musicPlayer.play(SoundIds.JUMP_1);
		}
	}

	@Override
	protected void drawRide(Canvas canvas) {
		for (float[] g : ground) {
			float left = g[0] - rideX, right = g[1] - rideX;
			canvas.drawRect(left, groundY, right, screenHeight, rockPaint);
			canvas.drawRect(left, groundY - 6 * scale, right, groundY + 6 * scale, grassPaint);
		}
		drawCoins(canvas);
		// The board's origin is the wheel axle line, a little above the ground.
		canvas.save();
		canvas.translate(petX, petY - 12 * scale);
		canvas.scale(BOARD_ZOOM, BOARD_ZOOM);
		board.draw(canvas);
		canvas.restore();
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
		// The deck and wheels may have changed in the garage since the last ride.
		board.setBodyImage(state.skateboardDeck.value);
		board.setWheelImage(state.skateboardWheels.value);
		board.setAngle(0);
		rideX = 0;
		speed = 6 * scale;
		ground.clear();
		ground.add(new float[] { -screenWidth, screenWidth });
		extendGround();
		petY = groundY;
		speedY = 0;
		onGround = true;
	}
}
