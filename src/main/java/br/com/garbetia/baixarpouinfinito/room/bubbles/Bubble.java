package br.com.garbetia.baixarpouinfinito.room.bubbles;

import android.graphics.Canvas;
import android.graphics.Paint;

import br.com.garbetia.baixarpouinfinito.App;

/**
 * A soap bubble floating around the pet in any room, drawn as a translucent circle with a
 * rim and a highlight. It leans a little towards the point the pet is looking at, and tapping it
 * pops it for a coin.
 */
public class Bubble {

	// Share of the distance to the looked-at point that the bubble leans, and the most it leans
	private static final float LEAN = 0.08f;
	private static final float MAX_LEAN = 12;

	// Diameter; offsetX is the radius, the distance from the left edge to the center
	public float width;
	public float offsetX;

	// Rest position of the center, and the current lean from it
	private float restX, restY;
	private float leanX, leanY;
	private float radius;
	private float maxLean;

	private Paint fillPaint;
	private Paint rimPaint;
	private Paint shinePaint;

	public Bubble() {
		float scale = App.scaleX;
		// Sizes vary between 25 and 40 units so a group of bubbles does not look stamped.
		radius = (25 + (float) Math.random() * 15) * scale;
		width = 2 * radius;
		offsetX = radius;
		maxLean = MAX_LEAN * scale;

		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		fillPaint.setColor(0x40a0d8ff);

		rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		rimPaint.setStyle(Paint.Style.STROKE);
		rimPaint.setStrokeWidth(2 * scale);
		rimPaint.setColor(0xb0ffffff);

		shinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		shinePaint.setColor(0xc0ffffff);
	}

	/**
	 * Places the bubble's center at rest at (x, y).
	 */
	public void moveTo(float x, float y) {
		restX = x;
		restY = y;
		leanX = leanY = 0;
	}

	/**
	 * Leans the bubble towards (x, y), the point the pet looks at; (0, 0) puts it back at rest.
	 */
	public void dragBy(float x, float y) {
		if (x == 0 && y == 0) {
			leanX = leanY = 0;
			return;
		}
		float dx = x - restX;
		float dy = y - restY;
		float distance = (float) Math.sqrt(dx * dx + dy * dy);
		if (distance > 0) {
			float lean = Math.min(distance * LEAN, maxLean);
			leanX = dx / distance * lean;
			leanY = dy / distance * lean;
		}
	}

	public float getCenterX() {
		return restX + leanX;
	}

	public float getCenterY() {
		return restY + leanY;
	}

	/**
	 * True when (x, y) lies inside the bubble. A bubble has no press effect, so quiet changes
	 * nothing.
	 */
	public boolean hitTest(float x, float y, boolean quiet) {
		float dx = x - getCenterX();
		float dy = y - getCenterY();
		return dx * dx + dy * dy <= radius * radius;
	}

	public void draw(Canvas c) {
		float cx = getCenterX();
		float cy = getCenterY();
		c.drawCircle(cx, cy, radius, fillPaint);
		c.drawCircle(cx, cy, radius, rimPaint);
		// The highlight sits up and to the left, where the light comes from.
		c.drawCircle(cx - radius * 0.4f, cy - radius * 0.4f, radius * 0.2f, shinePaint);
	}
}
