package br.com.garbetia.baixarpouinfinito.character.driver;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import br.com.garbetia.baixarpouinfinito.App;

/**
 * The helmeted driver sitting in the hill-drive car, drawn from plain shapes around its centre.
 * At size 1 it is 100 units tall (times App.scaleX); rotation is in degrees, as the physics body
 * gives it.
 */
public class Driver {
	private static final int SUIT = 0xff2f6fd6;
	private static final int HELMET = 0xffe23b3b;
	private static final int VISOR = 0xff2a2f3a;
	private static final int SKIN = 0xfff1c9a0;

	public float rotation;

	private float x, y;
	private float size = 1.0F;

	private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint outline = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();

	public Driver() {
		outline.setStyle(Paint.Style.STROKE);
		// in unscaled units, since draw scales the canvas
		outline.setStrokeWidth(2.5F);
		outline.setColor(0xff000000);
	}

	public void setSize(float size) {
		this.size = size;
	}

	/**
	 * (x, y) is the figure's centre.
	 */
	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void draw(Canvas canvas) {
		float s = size * App.scaleX;
		canvas.save();
		canvas.translate(x, y);
		canvas.rotate(rotation);
		canvas.scale(s, s);

		// torso, from the centre down to the seat
		rect.set(-20, -8, 20, 50);
		shape(canvas, SUIT, true);

		// arm reaching forward to the wheel
		rect.set(6, 2, 42, 14);
		shape(canvas, SUIT, true);
		fill.setColor(SKIN);
		canvas.drawCircle(44, 8, 6, fill);

		// head with the helmet over it
		fill.setColor(SKIN);
		canvas.drawCircle(0, -28, 20, fill);
		rect.set(-23, -53, 23, -7);
		fill.setColor(HELMET);
		canvas.drawArc(rect, 150, 240, true, fill);
		canvas.drawArc(rect, 150, 240, true, outline);
		// visor across the front of the helmet
		rect.set(2, -36, 24, -22);
		shape(canvas, VISOR, true);

		canvas.restore();
	}

	private void shape(Canvas canvas, int color, boolean rounded) {
		fill.setColor(color);
		float r = rounded ? 7 : 0;
		canvas.drawRoundRect(rect, r, r, fill);
		canvas.drawRoundRect(rect, r, r, outline);
	}
}
