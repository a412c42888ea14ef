package br.com.garbetia.baixarpouinfinito.game.waterhop;

import android.graphics.Canvas;
import android.graphics.Paint;

import br.com.garbetia.baixarpouinfinito.App;

/**
 * Splash drawn where a player falls into the water: a ring that grows and fades out over half a
 * second, the time a hit or miss takes to resolve.
 */
public class WaterHopEffect {
	public static final double DURATION = 0.5;

	public float x, y;
	public double startTime;
	private final Paint paint;

	public WaterHopEffect(float x, float y, double startTime) {
		this.x = x;
		this.y = y;
		this.startTime = startTime;
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(4 * App.scaleX);
		paint.setColor(0xffffffff);
	}

	public boolean isFinished(double time) {
		return time - startTime >= DURATION;
	}

	/**
	 * Draws nothing once the effect is finished or before it starts.
	 */
	public void draw(Canvas c, double time) {
		float t = (float) ((time - startTime) / DURATION);
		if (t < 0 || t >= 1) {
			return;
		}
		// e.g. halfway through, the ring has a radius of 25 units and is half transparent.
		paint.setAlpha((int) (255 * (1 - t)));
		c.drawCircle(x, y, (10 + 30 * t) * App.scaleX, paint);
	}
}
