/*
 * Abstract list item, 143 units square, that shows a centered image above a centered, outlined
 * caption. setImage re-centers the sprite on each call, and setText changes the caption without
 * moving it.
 */
package br.com.garbetia.baixarpouinfinito.graphics.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;

public abstract class ImageItem extends Item {
	protected Sprite image = new Sprite(null).anchorCenter();
	protected TextLabel label;
	
	public ImageItem(ScrollList parent, Bitmap img, String text) {
		// Item scales 143 by App.scaleX, so the label's max width of 143 * scale equals the item
		// width.
		super(parent, 143, 143);
		setImage(img);
		label = new TextLabel(text, 30, 0xffffffff, 6f, 0xff000000, parent.app.typeface, 143 * scale);
		label.setPosition(width / 2, 130 * scale);
		label.setAlign(Paint.Align.CENTER);
	}
	
	@Override
	public void update(double delta) {
	}
	
	public void setImage(Bitmap b) {
		image.setBitmap(b);
		image.moveTo(width / 2, 60 * scale);
	}

	@Override
	public void draw(Canvas c) {
		image.draw(c);
		label.draw(c);
	}
	
	public void setText(String text) {
		label.setText(text);
	}
}
