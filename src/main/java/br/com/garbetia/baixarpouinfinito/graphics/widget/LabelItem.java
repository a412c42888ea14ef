/*
 * Abstract list item showing word-wrapped, centered text placed in the vertical middle of the
 * item, with an optional border. The wrap width leaves 15 scaled units free on each side.
 */
package br.com.garbetia.baixarpouinfinito.graphics.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;

import br.com.garbetia.baixarpouinfinito.graphics.element.WrappedText;

public abstract class LabelItem extends Item {
	private WrappedText label;
	private boolean bordered;
	private float borderRight, borderBottom;
	private Paint borderPaint;
	
	public LabelItem(ScrollList parent, int width, int height, String text, boolean bordered) {
		super(parent, width, height);
		label = new WrappedText(text, this.width - 30 * scale, Layout.Alignment.ALIGN_CENTER, 35, 0xffffffff, 5f, 0xff000000, app.typeface);
		// Centering uses the wrapped height: with item height 200 and text height 80, the text top
		// sits at 60.
		label.setPosition(15 * scale, this.height / 2 - label.getHeight() / 2);
		this.bordered = bordered;
		if (bordered) {
			borderPaint = new Paint();
			borderPaint.setStyle(Paint.Style.STROKE);
			// No color is set, so the Paint default color is used for the border.
			borderPaint.setStrokeWidth(scale);
			borderRight = this.width - scale;
			borderBottom = this.height - scale;
		}
	}

	@Override
	public void update(double delta) {
	}

	@Override
	public void draw(Canvas c) {
		label.draw(c);
		if (bordered) {
			c.drawRect(scale, scale, borderRight, borderBottom, borderPaint);
		}
	}
}
