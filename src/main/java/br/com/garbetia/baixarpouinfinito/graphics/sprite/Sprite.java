package br.com.garbetia.baixarpouinfinito.graphics.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import br.com.garbetia.baixarpouinfinito.App;

/**
 * A bitmap drawn at (x, y), the screen position of its unscaled top-left corner. Scale and
 * rotation are applied around the pivot (local bitmap coordinates, the centre by default), so a
 * scaled or mirrored sprite keeps its centre. width, height and their halves are the bitmap's own
 * size; scaledWidth and scaledHeight include the scale. The bitmap may be null: such a sprite
 * draws nothing and is never touched.
 */
public class Sprite {
	/** Screen pixels per unit of the image assets; equals App.scaleX once a sprite exists. */
	public static float SCALE = App.scaleX;

	// Length in seconds of the press animation, and depth of the press and hint pulses
	private static final double PRESS_TIME = 0.25;
	private static final float PRESS_DEPTH = 0.12f, HINT_DEPTH = 0.06f;
	// Share of the remaining distance covered per step when moving to a target
	private static final float EASE = 0.25f;
	private static final float DRIFT_DECAY = 0.9f;
	private static final int FADE_STEP = 15;

	public Bitmap bitmap;
	public float x, y;
	public float width, height, halfWidth, halfHeight, maxSize;
	public float scaledWidth, scaledHeight;
	public float pivotX, pivotY;
	public float scaleX = 1, scaleY = 1;
	/** Extra uniform scale on top of scaleX and scaleY, eased towards targetScale by updateScale. */
	public float scale = 1, targetScale = 1;
	/** Rotation in degrees around the pivot; spin() adds spinSpeed to it. */
	public float angle, spinSpeed;
	/** Pixels per frame, applied by move(); accelX and accelY are added to them each move. */
	public float speedX, speedY, accelX, accelY;
	/** Per frame offset applied by animate(), fading out on its own. */
	public float driftX, driftY;
	/** Top-left position move() eases to; NaN when there is none. */
	public float targetX = Float.NaN, targetY = Float.NaN;
	public int alpha = 255;
	public final Matrix matrix = new Matrix();
	protected final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

	private boolean pressEffect, hint;
	// -1 while idle, NaN when a press waits for the next update to start its animation
	private double pressStart = -1;
	private float effect = 1;
	// Touch point relative to (x, y) at the last hit, kept while dragging
	private float grabX, grabY;
	private final RectF bounds = new RectF();

	public Sprite(Bitmap bitmap) {
		SCALE = App.scaleX;
		setBitmap(bitmap);
	}

	/** Replaces the bitmap, recomputing the sizes and centring the pivot. */
	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		width = bitmap == null ? 0 : bitmap.getWidth();
		height = bitmap == null ? 0 : bitmap.getHeight();
		halfWidth = width / 2;
		halfHeight = height / 2;
		maxSize = Math.max(width, height);
		centerPivot();
		updateScaledSize();
	}

	public void setImage(Bitmap bitmap) { setBitmap(bitmap); }
	public void setIcon(Bitmap bitmap) { setBitmap(bitmap); }
	public void setFrame(Bitmap bitmap) { setBitmap(bitmap); }

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void placeAt(float x, float y) { setPosition(x, y); }
	public void setOffset(float x, float y) { setPosition(x, y); }

	public void translate(float dx, float dy) {
		x += dx;
		y += dy;
	}

	/** Places the bitmap's centre at (cx, cy). */
	public void setCenter(float cx, float cy) {
		x = cx - halfWidth;
		y = cy - halfHeight;
	}

	public void setCenterX(float cx) {
		x = cx - halfWidth;
	}

	/** Places the pivot at (px, py). */
	public void moveTo(float px, float py) {
		x = px - pivotX;
		y = py - pivotY;
	}

	/**
	 * Follows a finger: cancels any target, then puts the pivot under the finger when centered,
	 * or keeps the point grabbed by the last hit there.
	 */
	public void dragTo(float px, float py, boolean centered) {
		targetX = targetY = Float.NaN;
		if (centered) {
			moveTo(px, py);
		} else {
			setPosition(px - grabX, py - grabY);
		}
	}

	public void moveTo(float px, float py, boolean centered) { dragTo(px, py, centered); }

	public float getX() { return x; }
	public float getY() { return y; }
	public float getWidth() { return width; }
	public float getHeight() { return height; }
	public float getCenterX() { return x + halfWidth; }
	public float getCenterY() { return y + halfHeight; }
	public float distanceTo(float px, float py) { return (float) Math.hypot(getCenterX() - px, getCenterY() - py); }

	public void setPivot(float px, float py) {
		pivotX = px;
		pivotY = py;
	}

	public void setOrigin(float px, float py) { setPivot(px, py); }
	public void setRotationCenter(float px, float py) { setPivot(px, py); }

	public Sprite centerPivot() {
		setPivot(halfWidth, halfHeight);
		return this;
	}

	public Sprite centered() { return centerPivot(); }
	public Sprite anchorCenter() { return centerPivot(); }

	public void setScale(float sx, float sy) {
		scaleX = sx;
		scaleY = sy;
		updateScaledSize();
	}

	public void scaleBy(float sx, float sy) { setScale(sx, sy); }
	public void scale(float sx, float sy) { setScale(sx, sy); }

	/** Scales the bitmap to w x h pixels. */
	public void setSize(float w, float h) {
		if (width > 0 && height > 0) {
			setScale(w / width, h / height);
		}
	}

	/** One step of scale towards targetScale. */
	public void updateScale() {
		scale += (targetScale - scale) * EASE;
		updateScaledSize();
	}

	private void updateScaledSize() {
		scaledWidth = width * Math.abs(scaleX * scale);
		scaledHeight = height * Math.abs(scaleY * scale);
	}

	public void setRotation(float degrees) {
		angle = degrees;
	}

	public void spin() {
		angle += spinSpeed;
	}

	public void advance() { spin(); }

	public void setSpeed(float sx, float sy) {
		speedX = sx;
		speedY = sy;
	}

	/** Multiplies the speed by factor, e.g. 0.99 per frame for friction. */
	public void slowDown(float factor) {
		speedX *= factor;
		speedY *= factor;
	}

	public void setFriction(float factor) { slowDown(factor); }

	/**
	 * One motion step: eases towards the target while one is set (clearing it on arrival),
	 * otherwise advances by the speed and adds the acceleration to it. Giving the sprite a speed
	 * drops its target.
	 */
	public void move() {
		if (speedX != 0 || speedY != 0) {
			targetX = targetY = Float.NaN;
		}
		if (Float.isNaN(targetX) && Float.isNaN(targetY)) {
			x += speedX;
			y += speedY;
			speedX += accelX;
			speedY += accelY;
			return;
		}
		if (!Float.isNaN(targetX)) {
			x += (targetX - x) * EASE;
			if (Math.abs(targetX - x) < 1) {
				x = targetX;
				targetX = Float.NaN;
			}
		}
		if (!Float.isNaN(targetY)) {
			y += (targetY - y) * EASE;
			if (Math.abs(targetY - y) < 1) {
				y = targetY;
				targetY = Float.NaN;
			}
		}
	}

	/** move() and spin(), and fades a transparent sprite (e.g. one just used up) back in. */
	public void tick() {
		move();
		spin();
		if (alpha < 255) {
			setAlpha(Math.min(255, alpha + FADE_STEP));
		}
	}

	/** Applies the drift, which dies out by itself. */
	public void animate() {
		x += driftX;
		y += driftY;
		driftX *= DRIFT_DECAY;
		driftY *= DRIFT_DECAY;
	}

	/** Stops the drift. */
	public void stopMotion() {
		driftX = driftY = 0;
	}

	public void clearMotion() { stopMotion(); }

	public void setAlpha(int alpha) {
		this.alpha = Math.max(0, Math.min(255, alpha));
		updateAlpha();
	}

	/** Applies alpha to the paint; call after assigning the field directly. */
	public void updateAlpha() {
		paint.setAlpha(alpha);
	}

	/** Makes hitTest start a short squeeze animation, played by update(double). */
	public Sprite enablePressEffect() {
		pressEffect = true;
		return this;
	}

	public Sprite withTouch() { return enablePressEffect(); }

	/** While on, update(double) makes the sprite pulse to draw attention to it. */
	public void setVisible(boolean hint) {
		this.hint = hint;
	}

	/** Plays the press and hint pulses; time is in seconds. */
	public void update(double time) {
		if (Double.isNaN(pressStart)) {
			pressStart = time;
		}
		effect = 1;
		if (pressStart >= 0) {
			double t = (time - pressStart) / PRESS_TIME;
			if (t < 1) {
				effect -= PRESS_DEPTH * (float) Math.sin(Math.PI * t);
			} else {
				pressStart = -1;
			}
		}
		if (hint) {
			effect *= 1 + HINT_DEPTH * (float) Math.abs(Math.sin(time * Math.PI * 1.5));
		}
	}

	/** Rebuilds matrix from position, scale, pivot and angle. */
	public Sprite updateMatrix() {
		matrix.setScale(scaleX * scale * effect, scaleY * scale * effect, pivotX, pivotY);
		if (angle != 0) {
			matrix.postRotate(angle, pivotX, pivotY);
		}
		matrix.postTranslate(x, y);
		updateScaledSize();
		return this;
	}

	public Sprite applyTransform() { return updateMatrix(); }
	public Sprite updateBounds() { return updateMatrix(); }
	public Sprite prepare() { return updateMatrix(); }
	public Sprite build() { return updateMatrix(); }
	public Sprite init() { return updateMatrix(); }
	public Sprite initialize() { return updateMatrix(); }
	public Sprite refresh() { return updateMatrix(); }
	public Sprite update() { return updateMatrix(); }

	/**
	 * Whether (px, py) lies on the drawn bitmap. A hit remembers the grab point for dragTo and,
	 * unless quiet, starts the press effect.
	 */
	public boolean hitTest(float px, float py, boolean quiet) {
		if (bitmap == null) {
			return false;
		}
		bounds.set(0, 0, width, height);
		updateMatrix().matrix.mapRect(bounds);
		if (!bounds.contains(px, py)) {
			return false;
		}
		grabX = px - x;
		grabY = py - y;
		if (pressEffect && !quiet) {
			pressStart = Double.NaN;
		}
		return true;
	}

	public boolean isTouched(float px, float py, boolean quiet) { return hitTest(px, py, quiet); }
	public boolean contains(float px, float py, boolean quiet) { return hitTest(px, py, quiet); }
	public boolean hit(float px, float py, boolean quiet) { return hitTest(px, py, quiet); }

	/** Draws through render, which subclasses drawing something else override. */
	public void draw(Canvas canvas) {
		render(canvas);
	}

	public void render(Canvas canvas) {
		if (bitmap != null && alpha > 0) {
			paint.setAlpha(alpha);
			canvas.drawBitmap(bitmap, updateMatrix().matrix, paint);
		}
	}

	/** Draws where the sprite will be after t of a frame at its current speed. */
	public void draw(Canvas canvas, float t) {
		float oldX = x, oldY = y;
		x += speedX * t;
		y += speedY * t;
		draw(canvas);
		x = oldX;
		y = oldY;
	}

	public void drawMoving(Canvas canvas, float t) { draw(canvas, t); }
}
