package br.com.garbetia.baixarpouinfinito.avatar.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import br.com.garbetia.baixarpouinfinito.App;

/**
 * A beach-volley ball drawn as a striped circle, for when there is no ball image. Its position is
 * the bottom of the ball; while selected a ring is drawn around it.
 */
public class ShapeAvatar {
	private float radius;
	private float centerX, centerY;
	private boolean selected;

	private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint stripe = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint outline = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();

	/**
	 * @param radius unscaled radius, multiplied by App.scaleX
	 * @param color colour of the stripes on the white ball
	 */
	public ShapeAvatar(float radius, int color) {
		this.radius = radius * App.scaleX;
		fill.setColor(0xffffffff);
		stripe.setStyle(Paint.Style.STROKE);
		stripe.setStrokeWidth(this.radius * 0.22F);
		stripe.setColor(color);
		outline.setStyle(Paint.Style.STROKE);
		outline.setStrokeWidth(2 * App.scaleX);
		outline.setColor(0xff000000);
		ring.setStyle(Paint.Style.STROKE);
		ring.setStrokeWidth(4 * App.scaleX);
		ring.setColor(0xffffe600);
	}

	/**
	 * Puts the bottom of the ball at (x, y).
	 */
	public void setPosition(float x, float y) {
		centerX = x;
		centerY = y - radius;
	}

	public void onDrag(float x, float y) {
		setPosition(x, y);
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/**
	 * Takes the selection ring away.
	 */
	public void hide() {
		setSelected(false);
	}

	public void draw(Canvas canvas) {
		canvas.drawCircle(centerX, centerY, radius, fill);
		// two curved stripes meeting at the top, and one across the middle
		float r = radius;
		canvas.save();
		canvas.clipRect(centerX - r, centerY - r, centerX + r, centerY + r);
		oval.set(centerX - r * 1.6F, centerY - r * 1.9F, centerX + r * 0.4F, centerY + r * 0.1F);
		canvas.drawArc(oval, 0, 90, false, stripe);
		oval.set(centerX - r * 0.4F, centerY - r * 1.9F, centerX + r * 1.6F, centerY + r * 0.1F);
		canvas.drawArc(oval, 90, 90, false, stripe);
		canvas.restore();
		canvas.drawLine(centerX - r * 0.95F, centerY + r * 0.25F, centerX + r * 0.95F, centerY + r * 0.25F, stripe);
		canvas.drawCircle(centerX, centerY, radius, outline);
		if (selected) {
			canvas.drawCircle(centerX, centerY, radius + 6 * App.scaleX, ring);
		}
	}
}
