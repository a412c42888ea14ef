package br.com.garbetia.baixarpouinfinito.avatar.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import br.com.garbetia.baixarpouinfinito.App;

/**
 * A beach-volley ball shown as a bitmap. x is the bitmap's horizontal centre and y its top, so
 * the physics position maps to the bottom centre. While selected a ring is drawn around it.
 */
public class Avatar {
	public float x, y;
	public float width, height;

	private Bitmap bitmap;
	private boolean selected;
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);

	/**
	 * A null bitmap draws nothing but the selection ring.
	 */
	public Avatar(Bitmap bitmap) {
		this.bitmap = bitmap;
		if (bitmap != null) {
			width = bitmap.getWidth();
			height = bitmap.getHeight();
		}
		ring.setStyle(Paint.Style.STROKE);
		ring.setStrokeWidth(4 * App.scaleX);
		ring.setColor(0xffffe600);
	}

	/**
	 * Puts the bottom centre of the bitmap at (x, y).
	 */
	public void onDrag(float x, float y) {
		this.x = x;
		this.y = y - height;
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
		if (bitmap != null) {
			canvas.drawBitmap(bitmap, x - width / 2, y, paint);
		}
		if (selected) {
			canvas.drawCircle(x, y + height / 2, Math.max(width, height) / 2 + 6 * App.scaleX, ring);
		}
	}
}
