/*
 * Abstract list item that fills its whole scaled area with one color. When bordered, it strokes a
 * black rectangle one scale unit wide over the fill. Subclasses supply onTouch.
 */
package br.com.garbetia.baixarpouinfinito.graphics.widget;

import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class ColorBoxItem extends Item {
	private Paint fillPaint = new Paint();
	private boolean bordered;
	private float borderRight, borderBottom;
	private Paint borderPaint;
	
	public ColorBoxItem(ScrollList parent, int width, int height, int color, boolean bordered) {
		super(parent, width, height);
		fillPaint.setColor(color);
		this.bordered = bordered;
		if (bordered) {
			borderPaint = new Paint();
			borderPaint.setStyle(Paint.Style.STROKE);
			borderPaint.setStrokeWidth(scale);
			borderPaint.setColor(0xff000000);
			borderRight = this.width - scale;
			borderBottom = this.height - scale;
		}
	}
	
	@Override
	public void update(double delta) {
	}
	
	@Override
	public void draw(Canvas c) {
		// The fill is drawn first so the border stays on top of it.
		c.drawRect(0, 0, width, height, fillPaint);
		if (bordered) {
			c.drawRect(scale, 0, borderRight, borderBottom, borderPaint);
		}
	}
}
