package br.com.garbetia.baixarpouinfinito.game.avatar.outfit;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.config.GameState;

/**
 * One outfit worn by the pet, drawn over its body. The layer redraws the body outline itself:
 * the subclasses fill it, clip their clothes to it and add sprites around it.
 * <p>
 * Coordinates are layout pixels (App.scaleX per design unit) around the avatar's anchor: x = 0 is
 * the middle of the body and y = 0 the line where shirts start, with the head above (negative y)
 * and the lower body below. The avatar translates and scales the canvas before calling draw. Faces and parts on the
 * head follow the avatar's face offset (offsetX, offsetY).
 * <p>
 * The layer families were written against different names for the same state, so the names below
 * come in groups: density and scale are the same value, avatar and head the same avatar, bodyPath,
 * outline and shape the same path, and each group of paints the same Paint object. The four
 * highlight counters are all set together in prepare.
 */
public abstract class OutfitItem {

	/** Width of the body outline, in layout units. */
	private static final float OUTLINE_WIDTH = 3;

	/** Colour of the dirt overlay; its alpha follows the dirt level. */
	private static final int DIRT_COLOR = 0x6B4A2B;

	/** Highest alpha of the dirt overlay, reached at dirt 100. */
	private static final int MAX_DIRT_ALPHA = 150;

	public final App app;

	protected final Avatar avatar;
	protected final Avatar head;

	protected final GameState state;

	/** Layout pixels per design unit (App.scaleX when the layer is built). */
	public final float density;
	protected final float scale;

	/** Body size set by setScale, on top of the avatar's own scale: 1 is the avatar's body. */
	protected float sizeRatio = 1;

	protected final Path bodyPath;
	protected final Path outline;
	protected final Path shape;

	/** Body fill; setFillColor/setColor give it its colour. */
	protected final Paint bodyPaint;
	protected final Paint fillPaint;
	protected final Paint basePaint;
	protected final Paint backPaint;

	protected final Paint outlinePaint;
	protected final Paint borderPaint;
	protected final Paint frontPaint;

	/** Dirt drawn over the whole body while the highlight level is above 0. */
	protected final Paint highlightPaint;
	protected final Paint shadowPaint;
	protected final Paint overlayPaint;

	protected int highlightLevel;
	protected int shadowSize;
	protected int highlightCount;
	protected int overlayLevel;

	public OutfitItem(App app, Avatar avatar, GameState state) {
		this.app = app;
		this.avatar = avatar;
		this.head = avatar;
		this.state = state;

		density = App.scaleX;
		scale = density;

		bodyPath = new Path();
		outline = bodyPath;
		shape = bodyPath;

		bodyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		bodyPaint.setColor(Color.WHITE);
		fillPaint = bodyPaint;
		basePaint = bodyPaint;
		backPaint = bodyPaint;

		outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		outlinePaint.setStyle(Paint.Style.STROKE);
		outlinePaint.setStrokeWidth(OUTLINE_WIDTH * density);
		outlinePaint.setColor(Color.argb(80, 0, 0, 0));
		borderPaint = outlinePaint;
		frontPaint = outlinePaint;

		highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		highlightPaint.setColor(DIRT_COLOR);
		shadowPaint = highlightPaint;
		overlayPaint = highlightPaint;

		buildBody();
	}

	/**
	 * Reads the dirt level before the layer draws. Every draw calls it before using the path, the
	 * paints or the highlight level.
	 */
	protected void prepare(Canvas canvas) {
		// The overlay shows once the pet counts as dirty, and darkens as the dirt grows.
		int level = state.dirty ? Math.max(0, Math.min(100, (int) state.dirt)) : 0;
		highlightLevel = level;
		shadowSize = level;
		highlightCount = level;
		overlayLevel = level;
		highlightPaint.setAlpha(level * MAX_DIRT_ALPHA / 100);
	}

	protected void drawBase(Canvas canvas) {
		prepare(canvas);
	}

	protected void prepareBody(Canvas canvas) {
		prepare(canvas);
	}

	protected void drawBackground(Canvas canvas) {
		prepare(canvas);
	}

	protected void updatePath(Canvas canvas) {
		prepare(canvas);
	}

	protected void header(Canvas canvas) {
		prepare(canvas);
	}

	/**
	 * The avatar's body: a capsule whose ends are half circles of the body radius, the lower one
	 * centred on the origin and the head one a diameter higher.
	 */
	private void buildBody() {
		float radius = bodyRadius();
		RectF bounds = new RectF(-radius, -2 * radius, radius, radius);

		bodyPath.reset();
		bodyPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
	}

	private float bodyRadius() {
		return Avatar.getBodyHeight() * density * sizeRatio;
	}

	private float bodyTop() {
		return -2 * bodyRadius();
	}

	/**
	 * The default layer is the bare body in the fill colour.
	 */
	public void draw(Canvas canvas) {
		prepare(canvas);
		canvas.drawPath(bodyPath, bodyPaint);
		canvas.drawPath(bodyPath, outlinePaint);

		if (highlightLevel > 0)
			canvas.drawPath(bodyPath, highlightPaint);
	}

	/**
	 * Drawn after the face features, for layers that put something over the face.
	 */
	public void drawFace(Canvas canvas) {
	}

	/**
	 * Gives the pet's colour to the layer; by default it fills the body. Owners call this one:
	 * layers that cover the body override it, or setColor, to colour the part of the pet that
	 * stays visible, and call the base from their constructor to colour the body.
	 */
	public void setFillColor(int color) {
		setColor(color);
	}

	public void setColor(int color) {
		bodyPaint.setColor(color);
	}

	public void setOutlineColor(int color) {
		outlinePaint.setColor(color);
	}

	public void setSecondaryColor(int color) {
		setOutlineColor(color);
	}

	public void setStrokeColor(int color) {
		setOutlineColor(color);
	}

	/**
	 * Resizes the body outline by ratio, on top of the avatar's own scale (1 = the avatar's body).
	 * Owners call this one; layers with prebuilt clothes bitmaps resize them by overriding setScale
	 * or scale.
	 */
	public void setScale(float ratio) {
		scale(ratio);
	}

	public void scale(float ratio) {
		sizeRatio = ratio;
		buildBody();
	}

	/*
	 * Bounds, in layer coordinates, used to size the pet's bitmap. The entry points are getTop
	 * (lowest y), getLeft (lowest x) and getRight (highest x); they never report less than the
	 * body. Layers widen them by overriding any name of the same chain:
	 * top: getTop, getHeight; left: getLeft, getMinX; right: getRight, getMaxX, getExtent,
	 * getWidth, getBottom.
	 */

	public float getTop() {
		return Math.min(bodyTop(), getHeight());
	}

	public float getHeight() {
		return bodyTop();
	}

	public float getLeft() {
		return Math.min(-bodyRadius(), getMinX());
	}

	public float getMinX() {
		return -bodyRadius();
	}

	public float getRight() {
		return Math.max(bodyRadius(), getMaxX());
	}

	public float getMaxX() {
		return getExtent();
	}

	public float getExtent() {
		return getWidth();
	}

	public float getWidth() {
		return getBottom();
	}

	public float getBottom() {
		return bodyRadius();
	}
}
