/*
 * Builds a ladybug outfit: the inherited body shape is filled with a tiled dot bitmap, two
 * mirrored antenna sprites and two mirrored wing sprites sit around it, and an oval is drawn at
 * the head offset. The outfit index picks the colour, and index 0 is treated as 6. Indices 6, 18,
 * 19 and 20 load ready-made images named by colour. Any other index reuses a bitmap cached under
 * its colour name, or recolours the red image and queues it for saving. draw layers antennas,
 * wings, body, oval and overlay in that order.
 */
package br.com.garbetia.baixarpouinfinito.c.b.a.ladybug;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.game.avatar.outfit.OutfitItem;
import br.com.garbetia.baixarpouinfinito.graphics.ColorUtils;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.config.GameState;

public class LadybugOutfit extends OutfitItem {
	
	private Paint strokePaint;
	private Paint fillPaint;
	
	private RectF bounds;
	
	private Sprite antennaLeft, antennaRight;
	private Sprite wingLeft, wingRight;

	public LadybugOutfit(App game, Avatar avatar, GameState state, int outfitIndex) {
		super(game, avatar, state);
		
		if (outfitIndex == 0) { // default outfit
			outfitIndex = 6;
		}
		
		String colorName = ColorUtils.getColorName(outfitIndex);
		
		Bitmap dots;
		
		// For the four indices with their own files the path is "<colour> dots.png". Every other
		// index first tries the cache, and only on a miss recolours the red dots to
		// ColorUtils.getColor(index).
		switch (outfitIndex) {
			case 6:
			case 18:
			case 19:
			case 20:
				dots = Utils.loadImage("outfits/ladybug/" + colorName + " dots.png");
				break;
				
			default:
				dots = App.loadCachedBitmap("outfits/ladybug/dots", colorName);
				
				if (dots == null) {
					dots = Utils.recolorBitmap(Utils.loadImage("outfits/ladybug/red dots.png"), ColorUtils.getColor(outfitIndex), 1f);
					// Saves under the same folder and colour name that loadCachedBitmap reads, so
					// a later outfit in this colour skips the recolouring.
					App.saveBitmapAsync(dots, "outfits/ladybug/dots", colorName);
				}
		}
		
		BitmapShader dotShader = new BitmapShader(dots, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		Matrix matrix = new Matrix();
		// Moves the repeating dot grid up by 20·scale in the shader's local space, so the tiles do
		// not line up exactly with the canvas origin.
		matrix.setTranslate(0f, -20f * scale);
		dotShader.setLocalMatrix(matrix);
		bodyPaint.setShader(dotShader);
		
		float bodyW2 = 2.3f * Avatar.getFaceRadiusX() * scale;
		float bodyH2 = 1.1f * Avatar.getFaceRadiusY() * scale;
		float bodyY = -Avatar.getFaceCenterY() * scale;
		
		bounds = new RectF(-bodyW2, bodyY - bodyH2, bodyW2, bodyY + bodyH2);
		
		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(2f * scale);
		strokePaint.setColor(0);

		// The dots variable is reused for the antenna bitmap, chosen by the same index rule and
		// cache scheme, under the "antenna" folder.
		switch (outfitIndex) {
			case 6:
			case 18:
			case 19:
			case 20:
				dots = Utils.loadImage("outfits/ladybug/" + colorName + " antenna.png");
				break;
				
			default:
				dots = App.loadCachedBitmap("outfits/ladybug/antenna", colorName);
				
				if (dots == null) {
					dots = Utils.recolorBitmap(Utils.loadImage("outfits/ladybug/red antenna.png"), ColorUtils.getColor(outfitIndex), 1f);
					App.saveBitmapAsync(dots, "outfits/ladybug/antenna", colorName);
				}
		}
		
		antennaRight = new Sprite(dots);
		antennaRight.setPosition(40f * scale, -195f * scale);
		antennaRight.update();
		
		antennaLeft = new Sprite(dots);
		antennaLeft.setScale(-1, 1);
		// Same mirroring as the wings below: the left antenna's box is the right one's box
		// reflected across x = 0, on the same y.
		antennaLeft.setPosition(-antennaRight.x - antennaLeft.width, antennaRight.y);
		antennaLeft.update();
		
		// All colours share one wing image; it is neither recoloured nor cached.
		dots = Utils.loadImage("outfits/ladybug/wing.png");
		
		wingRight = new Sprite(dots);
		wingRight.setPosition(85f * scale, -95f * scale);
		wingRight.update();
		
		wingLeft = new Sprite(dots);
		wingLeft.setScale(-1, 1);
		wingLeft.setPosition(-wingRight.x - wingLeft.width, wingRight.y);
		wingLeft.update();
	}
	
	@Override
	public float getTop() {
		// Checking only the left antenna is enough for the antennas, because both share the same
		// y.
		return Math.min(super.getTop(), antennaLeft.y);
		
	}
	@Override
	public void setFillColor(int color) {
		fillPaint.setColor(color);
	}

	@Override
	public void draw(Canvas canvas) {
		// antennas and wings follow the head offset only partially
		canvas.save();
		canvas.translate(head.offsetX * 0.4f, head.offsetY * 0.4f);
		antennaLeft.draw(canvas);
		antennaRight.draw(canvas);
		canvas.restore();
		
		canvas.save();
		// The wings lag more than the antennas: they get 30% of the head offset against the
		// antennas' 40%.
		canvas.translate(head.offsetX * 0.3f, head.offsetY * 0.3f);
		wingLeft.draw(canvas);
		wingRight.draw(canvas);
		canvas.restore();
		
		header(canvas);
		canvas.drawPath(shape, bodyPaint);
		canvas.drawPath(shape, outlinePaint);
		canvas.save();
		canvas.translate(head.offsetX, head.offsetY);
		canvas.drawOval(bounds, fillPaint);
		canvas.drawOval(bounds, strokePaint);
		canvas.restore();
		if (overlayLevel > 0) {
			canvas.drawPath(shape, overlayPaint);
		}
	}
	
	@Override
	public float getLeft() {
		return Math.min(super.getLeft(), wingLeft.x);
		
	}
	
	@Override
	public float getRight() {
		return Math.max(super.getRight(), wingRight.x + wingRight.width);
		
	}
}
