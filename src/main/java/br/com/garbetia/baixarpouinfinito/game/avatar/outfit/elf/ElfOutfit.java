/*
 * Renders an elf outfit: a coloured body with a curved top edge, a collar image, a black collar
 * band and a buckle, all baked into one bitmap cached per color. draw then clips the sprite to the
 * avatar's outline and puts the border over it.
 */
package br.com.garbetia.baixarpouinfinito.game.avatar.outfit.elf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.game.avatar.outfit.OutfitItem;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.ColorUtils;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;

public class ElfOutfit extends OutfitItem {
	
	private Sprite sprite;
	
	public ElfOutfit(App app, Avatar avatar, GameState state, int color) {
		super(app, avatar, state);
		
		String key = "" + color;
		Bitmap image = App.loadCachedBitmap("outfits/elf", key);
		
		if (image == null) {
			float height = Avatar.getBaseWidth() * density;
			float width = (Avatar.getLeftExtent() + Avatar.getRightExtent()) * density;
			float yellowSeamHeight = height * 0.3F;
			
			Path seam = new Path();
			seam.moveTo(0, height);
			seam.lineTo(-width, height);
			seam.lineTo(-width, 0);
			
			seam.lineTo(-height, 0);
			// Both control points sit at yellowSeamHeight, so the curve's midpoint dips to 0.75 of
			// it, which is 0.225 of height.
			seam.cubicTo(-height, yellowSeamHeight, height, yellowSeamHeight, height, 0);
			seam.lineTo(width, 0);
			seam.lineTo(width, height);
			seam.close();
			
			Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
			fill.setColor(ColorUtils.getColor(color));
			
			float collarY = -height * 0.25F;
			float collarMidYL = height * 0.87F;
			float collarMidYR = height * 1.14F;
			
			// The band runs between an outer curve 1.7 heights wide and an inner one 1.5 heights
			// wide. At the centre the outer curve dips to about 0.79 height and the inner to 0.59,
			// leaving a band about 0.2 height thick.
			float collarWidthInner = height + height * 0.5F;
			float collarWidthOuter = height + height * 0.7F;
			
			Path collar = new Path();
			collar.moveTo(-collarWidthOuter, collarY);
			collar.cubicTo(-collarWidthOuter, collarMidYR, collarWidthOuter, collarMidYR, collarWidthOuter, collarY);
			collar.lineTo(collarWidthInner, collarY);
			collar.cubicTo(collarWidthInner, collarMidYL, -collarWidthInner, collarMidYL, -collarWidthInner, collarY);
			collar.close();
			
			Paint collarFill = new Paint(Paint.ANTI_ALIAS_FLAG);
			collarFill.setColor(Color.BLACK);
			
			Bitmap collarImage = Utils.loadImage("outfits/elf/colar.png");
			
			float boxWidth = width * 2;
			float halfIcon = collarImage.getWidth() / 2;
			// The bitmap is only as tall as the collar image, so anything drawn below it is cut
			// off.
			image = Bitmap.createBitmap((int)boxWidth, collarImage.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(image);
			canvas.translate(boxWidth / 2, 0);
			canvas.drawPath(seam, fill);
			
			// Translations accumulate: each pair moves between the centre and the icon's left
			// edge. This way the collar image and the buckle share one offset while the paths are
			// drawn centred.
			canvas.translate(-halfIcon, 0);
			new Sprite(collarImage).draw(canvas);
			
			canvas.translate(halfIcon, 0);
			// This is drawn after the collar image, so the black band covers it where they
			// overlap.
			canvas.drawPath(collar, collarFill);
			
			canvas.translate(-halfIcon, 0);
			new Sprite(Utils.loadImage("outfits/elf/buckle.png")).draw(canvas);
			
			App.saveBitmapAsync(image, "outfits/elf", key);
		}
		
		sprite = new Sprite(image);
		sprite.pivotX = -sprite.x;
		sprite.y = 0;
		sprite.build();
	}
	
	@Override
	public void scale(float ratio) {
		super.scale(ratio);
		sprite.setScale(ratio, ratio);
	}
	
	@Override
	public void draw(Canvas canvas) {
		drawBase(canvas);
		
		canvas.drawPath(outline, fillPaint);
		canvas.save();
		canvas.clipPath(outline);
		sprite.draw(canvas);
		canvas.restore();
		canvas.drawPath(outline, borderPaint);
		
		if (shadowSize > 0) {
			canvas.drawPath(outline, shadowPaint);
		}
	}
	
}
