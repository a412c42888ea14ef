package br.com.garbetia.baixarpouinfinito.game.cliffdash;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.hardware.SensorEvent;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.game.PouSprite;
import br.com.garbetia.baixarpouinfinito.game.ScrolledGameView;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

import java.util.ArrayList;

/**
 * The pet dashes along a cliff road on the skateboard chosen in the garage. Crates on the road
 * must be jumped (touch the upper half) and bars hanging at head height must be ducked under
 * (hold the lower half). Hitting either ends the run. The score is the distance in meters, and
 * coins float along the road.
 */
public class CliffDashView extends ScrolledGameView {
	private static final float METER = 50;
	private static final float BOARD_ZOOM = 0.6f;
	private static final int CRATE = 0, BAR = 1;

	/** Each obstacle is {x, type} in road coordinates. */
	private ArrayList<float[]> obstacles = new ArrayList<float[]>();
	private float roadX, speed, nextObstacle, petX, petY, speedY, groundY, petRadius;
	private boolean onGround, ducking;

	private PouSprite board;
	private RectF petBox = new RectF(), box = new RectF();
	private Paint roadPaint, cratePaint, barPaint;

	public CliffDashView(App app, GameState config, br.com.garbetia.baixarpouinfinito.game2.GameState context) {
		super(app, config, context, 0xfff7c98a);
		// The pet on the skateboard chosen in the garage; sized first, as the sprite stands it on the deck.
		pet.setSize(45 * scale / BOARD_ZOOM);
		board = new PouSprite(1, state.skateboardDeck.value, state.skateboardWheels.value, pet);
		roadPaint = fill(0xff6e5a48);
		cratePaint = fill(0xffb4783c);
		barPaint = fill(0xffd03c3c);
		barPaint.setStrokeWidth(3 * scale);
		coinRadius = 14 * scale;
	}

	@Override
	protected void relayout() {
		super.relayout();
		petX = screenWidth * 0.25f;
		groundY = screenHeight * 0.8f;
		petRadius = 30 * scale;
		startLabel.setPosition(centerX, screenHeight * 0.4f);
	}

	/** Screen box of an obstacle: a crate stands on the road, a bar hangs above head height. */
	private RectF obstacleBox(float[] o) {
		float x = o[0] - roadX;
		if (o[1] == CRATE)
			box.set(x, groundY - 45 * scale, x + 45 * scale, groundY);
		else
			box.set(x, groundY - 260 * scale, x + 100 * scale, groundY - 80 * scale);
		return box;
	}

	@Override
	protected void tick(double time) {
		board.spin(time);
		pet.update(time);
		if (waiting)
			return;
		speed = Math.min(11 * scale, 6 * scale + roadX * 0.0004f);
		roadX += speed;
		board.setAngle(speed / scale * 2);
		setMeters((int) (roadX / (METER * scale)));

		speedY += 0.8f * scale;
		petY += speedY;
		onGround = petY >= groundY;
		if (onGround) {
			petY = groundY;
			speedY = 0;
		}

		// The pet's box shrinks to half height while ducking.
		float height = (ducking && onGround ? 0.55f : 1f) * (30 * scale + 2 * petRadius);
		petBox.set(petX - petRadius, petY - height, petX + petRadius, petY);
		for (int i = obstacles.size() - 1; i >= 0; i--) {
			RectF b = obstacleBox(obstacles.get(i));
			if (b.right < 0) {
				obstacles.remove(i);
			} else if (RectF.intersects(b, petBox)) {
				finishGame(false, app.getResources().getString(R.string.game_over));
				return;
			}
		}
		moveCoins(speed, petBox.centerX(), petBox.centerY(), petRadius);

		// Last, so that the coin it adds stands where this step has brought the road.
		nextObstacle -= speed;
		if (nextObstacle <= 0) {
			float x = roadX + screenWidth + 50 * scale;
			obstacles.add(new float[] { x, Math.random() < 0.5 ? CRATE : BAR });
			if (Math.random() < 0.6)
				coins.add(new float[] { x + 160 * scale - roadX, groundY - (Math.random() < 0.5 ? 60 : 170) * scale });
			// Spacing grows with speed, so a jump always lands before the next obstacle.
			nextObstacle = speed * 50 + (float) Math.random() * 250 * scale;
		}
	}

	@Override
	protected void press(float x, float y, boolean first) {
		if (first)
			return;
		if (y < centerY) {
			if (onGround) {
				speedY = -16 * scale;
				onGround = false;
				app.musicPlayer.play(SoundIds.JUMP_1);
			}
		} else {
			ducking = true;
		}
	}

	@Override
	protected boolean cancelDrag(float x, float y) {
		ducking = false;
		return super.cancelDrag(x, y);
	}

	@Override
	protected void drawRide(Canvas canvas) {
		canvas.drawRect(0, groundY, screenWidth, screenHeight, roadPaint);
		for (float[] o : obstacles) {
			RectF b = obstacleBox(o);
			if (o[1] == BAR) {
				canvas.drawLine(b.left, 0, b.left, b.bottom, barPaint);
				canvas.drawLine(b.right, 0, b.right, b.bottom, barPaint);
				canvas.drawRect(b.left, b.bottom - 25 * scale, b.right, b.bottom, barPaint);
			} else {
				canvas.drawRect(b, cratePaint);
			}
		}
		drawCoins(canvas);
		// A ducking pet is drawn squashed flat, board and all, down to the road.
		float squash = ducking && onGround ? 0.55f : 1f;
		canvas.save();
		canvas.scale(1.15f - 0.15f * squash, squash, petX, petY);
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
		board.setBodyImage(state.skateboardDeck.value);
		board.setWheelImage(state.skateboardWheels.value);
		board.setAngle(0);
		obstacles.clear();
		roadX = 0;
		nextObstacle = screenWidth * 0.5f;
		petY = groundY;
		speedY = 0;
		onGround = true;
		ducking = false;
	}
}
