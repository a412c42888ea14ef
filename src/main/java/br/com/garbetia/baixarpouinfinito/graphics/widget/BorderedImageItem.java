/*
 * Abstract list item that draws a bitmap sprite and, when bordered, a stroked rectangle over it.
 * Subclasses supply onTouch, and update does nothing. The border paint and edges are computed once
 * in the constructor from the scaled size, so they exist only when bordered is true.
 */
package br.com.garbetia.baixarpouinfinito.graphics.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;

public abstract class BorderedImageItem extends Item {
	protected Sprite image;
	private boolean bordered;
	private float borderRight, borderBottom;
	protected Paint borderPaint;
	
	public BorderedImageItem(ScrollList parent, int width, int height, Bitmap img, boolean bordered) {
		super(parent, width, height);
		image = new Sprite(img);
		this.bordered = bordered;
		if (bordered) {
			borderPaint = new Paint();
			borderPaint.setStyle(Paint.Style.STROKE);
			// The stroke width of one scale unit matches the right and bottom inset. For example,
			// scale 2 and width 100 give this.width 200 and borderRight 198.
			borderPaint.setStrokeWidth(scale);
			borderPaint.setColor(Color.TRANSPARENT);
			borderRight = this.width - scale;
			borderBottom = this.height - scale;
		}
	}
	
	@Override
	public void update(double delta) {
	}
	
	public void setImage(Bitmap b) {
		image.setBitmap(b);
	}

	@Override
	public void draw(Canvas c) {
		image.draw(c);
		
		if (bordered) {
			c.drawRect(scale, 0, borderRight, borderBottom, borderPaint);
		}
	}
}
