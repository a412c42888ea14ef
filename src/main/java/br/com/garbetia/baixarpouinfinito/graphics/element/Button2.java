package br.com.garbetia.baixarpouinfinito.graphics.element;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.SystemClock;

import br.com.garbetia.baixarpouinfinito.App;

/**
 * Rounded button of one colour with outlined, centred text. (x, y) is the top-left corner. The
 * text size is in unscaled units; a width in pixels fixes the width, otherwise it follows the
 * text. padding and cornerRadius are in pixels. A touch darkens the button for a moment.
 */
public class Button2 {
	public static final int NORMAL = 0, PRESSED = 1, DISABLED = 2;
	private static final long PRESS_MILLIS = 200;

	public float x, y, width, height;
	/** Room kept free on each side of the text. */
	public float padding = 10 * App.scaleX;
	public float cornerRadius = 12 * App.scaleX;

	private String text;
	private int color, state;
	private long pressedAt;
	private final boolean fixedWidth;
	private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textFill = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();

	public Button2(String text, float size, int color, Typeface tf) {
		this(text, size, color, tf, 0, false);
	}

	public Button2(String text, float size, int color, Typeface tf, float width) {
		this(text, size, color, tf, width, true);
	}

	private Button2(String text, float size, int color, Typeface tf, float width, boolean fixedWidth) {
		this.text = text == null ? "" : text;
		this.color = color;
		this.width = width;
		this.fixedWidth = fixedWidth;
		textFill.setTypeface(tf);
		textFill.setTextSize(size * App.scaleX);
		textFill.setColor(Color.WHITE);
		textFill.setTextAlign(Paint.Align.CENTER);
		textStroke.set(textFill);
		textStroke.setColor(Color.BLACK);
		textStroke.setStyle(Paint.Style.STROKE);
		textStroke.setStrokeJoin(Paint.Join.ROUND);
		textStroke.setStrokeWidth(5 * App.scaleX);
		border.setStyle(Paint.Style.STROKE);
		border.setStrokeWidth(3 * App.scaleX);
		rebuild();
	}

	/** Recomputes the size from the text, keeping a fixed width. */
	public void rebuild() {
		float size = textFill.getTextSize();
		height = size * 1.4f + 2 * padding;
		if (!fixedWidth) {
			width = textFill.measureText(text) + 2 * padding + height / 2;
		}
	}

	public void invalidateText() { rebuild(); }

	public void setText(String text) {
		this.text = text == null ? "" : text;
		rebuild();
	}

	public void setColor(int color) {
		this.color = color;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getX() { return x; }
	public float getY() { return y; }
	public float getTop() { return y; }
	public float getBottom() { return y + height; }
	public float getCenterY() { return y + height / 2; }
	public float getHeight() { return height; }

	public void setState(int state) {
		this.state = state;
	}

	public void disable() {
		state = DISABLED;
	}

	/** Ends the pressed look once its time is over; call every frame. */
	public void update() {
		if (state == PRESSED && SystemClock.uptimeMillis() - pressedAt > PRESS_MILLIS) {
			state = NORMAL;
		}
	}

	public void reset() { update(); }

	/** Whether an enabled button lies under (px, py); a hit shows the button pressed. */
	public boolean contains(float px, float py) {
		if (state == DISABLED || px < x || px > x + width || py < y || py > y + height) {
			return false;
		}
		state = PRESSED;
		pressedAt = SystemClock.uptimeMillis();
		return true;
	}

	public boolean isTouched(float px, float py) { return contains(px, py); }
	public boolean isPressed(float px, float py) { return contains(px, py); }
	public boolean hit(float px, float py) { return contains(px, py); }
	public boolean onTouch(float px, float py) { return contains(px, py); }

	public void draw(Canvas canvas) {
		int c = state == DISABLED ? Color.GRAY : color;
		if (state == PRESSED) {
			c = Color.rgb(Color.red(c) * 3 / 4, Color.green(c) * 3 / 4, Color.blue(c) * 3 / 4);
		}
		fill.setColor(c);
		border.setColor(Color.rgb(Color.red(c) / 2, Color.green(c) / 2, Color.blue(c) / 2));
		rect.set(x, y, x + width, y + height);
		canvas.drawRoundRect(rect, cornerRadius, cornerRadius, fill);
		canvas.drawRoundRect(rect, cornerRadius, cornerRadius, border);

		// Text wider than the inside is drawn smaller, centred on the button
		float size = textFill.getTextSize();
		float room = width - 2 * padding, w = textFill.measureText(text);
		float drawSize = w > room && room > 0 ? size * room / w : size;
		textFill.setTextSize(drawSize);
		textStroke.setTextSize(drawSize);
		float baseline = y + height / 2 - (textFill.ascent() + textFill.descent()) / 2;
		canvas.drawText(text, x + width / 2, baseline, textStroke);
		canvas.drawText(text, x + width / 2, baseline, textFill);
		textFill.setTextSize(size);
		textStroke.setTextSize(size);
	}
}
