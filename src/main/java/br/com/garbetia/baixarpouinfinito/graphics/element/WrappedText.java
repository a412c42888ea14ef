package br.com.garbetia.baixarpouinfinito.graphics.element;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import br.com.garbetia.baixarpouinfinito.App;

/**
 * Outlined text wrapped to a width in pixels, with (x, y) its top-left corner. Text size and
 * stroke width are in unscaled units and multiplied by App.scaleX. With a maxHeight in pixels,
 * text that would be taller is drawn smaller until it fits.
 */
public class WrappedText {
	public float x, y;

	private StaticLayout fillLayout, strokeLayout;

	public WrappedText(String text, float width, Layout.Alignment align, float size, int color,
			float strokeWidth, int strokeColor, Typeface tf) {
		this(text, width, align, size, color, strokeWidth, strokeColor, tf, 0);
	}

	public WrappedText(String text, float width, Layout.Alignment align, float size, int color,
			float strokeWidth, int strokeColor, Typeface tf, float maxHeight) {
		TextPaint fill = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		fill.setTypeface(tf);
		fill.setColor(color);
		TextPaint stroke = new TextPaint(fill);
		stroke.setColor(strokeColor);
		stroke.setStyle(Paint.Style.STROKE);
		stroke.setStrokeJoin(Paint.Join.ROUND);
		stroke.setStrokeWidth(strokeWidth * App.scaleX);
		if (text == null) {
			text = "";
		}
		int w = Math.max(1, (int) width);
		float px = size * App.scaleX;
		// Shrinks by 10% steps, down to a third of the size, while the text is too tall
		do {
			fill.setTextSize(px);
			fillLayout = new StaticLayout(text, fill, w, align, 1, 0, false);
			px *= 0.9f;
		} while (maxHeight > 0 && fillLayout.getHeight() > maxHeight && px > size * App.scaleX / 3);
		stroke.setTextSize(fill.getTextSize());
		strokeLayout = stroke.getStrokeWidth() > 0 ? new StaticLayout(text, stroke, w, align, 1, 0, false) : null;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getHeight() {
		return fillLayout.getHeight();
	}

	public void draw(Canvas canvas) {
		canvas.save();
		canvas.translate(x, y);
		if (strokeLayout != null) {
			strokeLayout.draw(canvas);
		}
		fillLayout.draw(canvas);
		canvas.restore();
	}
}
