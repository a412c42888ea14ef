/*
 * Abstract bordered list row, 440 by 100 scaled units, with a text title on the left and an
 * integer right-aligned on the right, both at the same y. Unlike the other item types, the border
 * is drawn unconditionally.
 */
package br.com.garbetia.baixarpouinfinito.graphics.widget;

import android.graphics.Canvas;
import android.graphics.Paint;

import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;

public abstract class NumberedRow extends Item {
	private TextLabel title, number;
	private float borderRight, borderBottom;
	private Paint borderPaint;
	
	public NumberedRow(ScrollList parent, String text, int value) {
		super(parent, 440, 100);
		title = new TextLabel(text, 43, 0xffffffff, 6f, 0xff000000, parent.app.typeface, 300 * scale);
		title.setPosition(15 * scale, 65 * scale);
		number = new TextLabel("" + value, 40, 0xffffffff, 6f, 0xff000000, parent.app.typeface, 100 * scale);
		// The right margin mirrors the title's left margin: the right-aligned number ends at width
		// minus the title's x.
		number.setPosition(width - title.x, title.y);
		number.setAlign(Paint.Align.RIGHT);
		borderPaint = new Paint();
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(scale);
		borderRight = width - scale;
		borderBottom = height - scale;
	}
	
	@Override
	public void update(double delta) {
	}
	
	@Override
	public void draw(Canvas c) {
		title.draw(c);
		number.draw(c);
		c.drawRect(scale, scale, borderRight, borderBottom, borderPaint);	
	}
}
