/*
 * Abstract list item with a text label on the left, a center-anchored image on the right and an
 * optional border. The label's max width reserves 105 scaled units on the right for the image.
 * setImage re-places the sprite after each bitmap change, so its right edge stays 15 scaled units
 * from the item's edge.
 */
package br.com.garbetia.baixarpouinfinito.graphics.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;

public abstract class TextItem extends Item {
	protected TextLabel text;
	protected Sprite image;
	protected boolean bordered;
	private float borderRight, borderBottom;
	protected Paint borderPaint;
	
	public TextItem(ScrollList parent, int width, int height, String text, Bitmap img, boolean bordered) {
		super(parent, width, height);
		this.text = new TextLabel(text, 45, 0xffffffff, 6f, 0xff000000, app.typeface, this.width - 105 * scale);
		// Text y sits 15 scaled units below the item's vertical middle.
		this.text.setPosition(15 * scale, this.height / 2 + 15 * scale);
		// The sprite is created empty and anchored before setImage, so the first placement already
		// uses center anchoring.
		image = new Sprite(null);
		image.anchorCenter();
		setImage(img);
		this.bordered = bordered;
		if (bordered) {
			borderPaint = new Paint();
			borderPaint.setStyle(Paint.Style.STROKE);
			borderPaint.setStrokeWidth(scale);
			borderRight = this.width - scale;
			borderBottom = this.height - scale;
		}
	}

	@Override
	public void update(double delta) {
	}
	
	public void setImage(Bitmap b) {
		image.setBitmap(b);
		// Example: width 440, scale 1 and halfWidth 30 give center x = 440 - 15 - 30 = 395.
		image.moveTo(width - 15 * scale - image.halfWidth, height / 2);
	}

	@Override
	public void draw(Canvas c) {
		image.draw(c);
		text.draw(c);
		if (bordered) {
			c.drawRect(scale, scale, borderRight, borderBottom, borderPaint);
		}
	}
	
	public void setText(String text) {
		this.text.setText(text);
	}
}
