/*
 * Builds and draws a butterfly costume. The constructor resolves a color, builds a filled band
 * with a sagging top edge across the body, and prepares antenna and wing sprites, each paired with
 * a flipped copy. draw paints antennas and wings behind the body with their own parallax factors.
 * It then paints the base shape, the band clipped to that shape, the outline and any highlight.
 */
package br.com.garbetia.baixarpouinfinito.avatar.butterfly;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.game.avatar.outfit.OutfitItem;
import br.com.garbetia.baixarpouinfinito.graphics.ColorUtils;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;

public class ButterflyOutfit extends OutfitItem {
	private Paint fillPaint, strokePaint;
	private Path bodyPath, edgePath;
	private Sprite antenna, mirroredAntenna, wing, mirroredWing;

	public ButterflyOutfit(App app, Avatar avatar, GameState gameState, int colorIndex) {
		super(app, avatar, gameState);

		// Index 0 defaults to 18; the name of the final index picks the wing image or cache entry.
		if (colorIndex == 0)
			colorIndex = 18;

		String color = ColorUtils.getColorName(colorIndex);

		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		fillPaint.setColor(ColorUtils.getColor(colorIndex));
		strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setColor(Color.TRANSPARENT);
		strokePaint.setStrokeWidth(3 * scale);

		// w is the body radius and h reaches 100 units past arm plus hand, so the band is 2h wide
		// and w deep; _h, at 0.3w, sets how far its top curve dips.
		float w = Avatar.getBodyRadius() * scale, h = (Avatar.getArmLength() + Avatar.getHandRadius() + 100) * scale;
		float _h = w * 0.3f;

		// The path runs from bottom center to the left end, up to y 0, in to -w, dips through the
		// curve to w, then out to h and down, closing a band whose top sags in the middle.
		bodyPath = new Path();
		bodyPath.moveTo(0, w);
		bodyPath.lineTo(-h, w);
		bodyPath.lineTo(-h, 0);
		bodyPath.lineTo(-w, 0);
		bodyPath.cubicTo(-w, _h, w, _h, w, 0);
		bodyPath.lineTo(h, 0);
		bodyPath.lineTo(h, w);
		bodyPath.close();

		// Holds only the curved segment, so the stroke traces the dip and none of the band's other
		// edges.
		edgePath = new Path();
		edgePath.moveTo(-w, 0);
		edgePath.cubicTo(-w, _h, w, _h, w, 0);

		Bitmap bitmap = Utils.loadImage("outfits/butterfly/antenna.png");
		antenna = new Sprite(bitmap);
		antenna.setPosition(30 * scale, -195 * scale);
		antenna.updateMatrix();

		mirroredAntenna = new Sprite(bitmap);
		mirroredAntenna.setScale(-1, 1);
		// With antenna at x 30*scale, the flipped copy lands at -30*scale minus its width,
		// mirroring it about x 0.
		mirroredAntenna.setPosition(-antenna.x - mirroredAntenna.width, antenna.y);
		mirroredAntenna.updateMatrix();

		// These colors have their own wing images; the others are tinted from red and cached
		switch (colorIndex) {
		case 6:
		case 18:
		case 19:
		case 20:
			bitmap = Utils.loadImage("outfits/butterfly/" + color + " wing.png");
			break;
		default:
			// The wing cache is keyed by color name, not index; a miss shifts red wing.png to the
			// color's hue and saves the result in the background.
			bitmap = App.loadCachedBitmap("outfits/butterfly/wings", color);
			if (bitmap == null) {
				bitmap = Utils.recolorBitmap(Utils.loadImage("outfits/butterfly/red wing.png"),
				        ColorUtils.getHue(colorIndex), 1.0f);
				App.saveBitmapAsync(bitmap, "outfits/butterfly/wings", color);
			}
		}

		wing = new Sprite(bitmap);
		wing.setPosition(105 * scale, -180 * scale);
		wing.updateMatrix();

		mirroredWing = new Sprite(bitmap);
		mirroredWing.setScale(-1, 1);
		mirroredWing.setPosition(-wing.x - mirroredWing.width, wing.y);
		mirroredWing.updateMatrix();
	}

	@Override
	public float getWidth() {
		return Math.max(super.getWidth(), mirroredWing.x);
	}

	@Override
	public float getBottom() {
		return Math.max(super.getBottom(), (wing.x + +wing.width));
	}
	
	@Override
	public float getHeight() {
	    return Math.min(super.getHeight(), antenna.y);
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.save();
		canvas.translate(avatar.offsetX * 0.5f, avatar.offsetY * 0.4f);
		mirroredAntenna.draw(canvas);
		antenna.draw(canvas);
		canvas.restore();

		canvas.save();
		canvas.translate(avatar.offsetX * 0.3f, avatar.offsetY * 0.3f);
		mirroredWing.draw(canvas);
		wing.draw(canvas);
		canvas.restore();

		drawBackground(canvas);

		canvas.drawPath(shape, basePaint);

		// Body color and its edge are kept inside the avatar's shape
		canvas.save();
		canvas.clipPath(shape);
		canvas.drawPath(bodyPath, fillPaint);
		canvas.drawPath(edgePath, strokePaint);
		canvas.restore();

		canvas.drawPath(shape, outlinePaint);

		if (highlightLevel > 0)
			canvas.drawPath(shape, highlightPaint);
	}
}
