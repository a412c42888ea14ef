/*
 * Describes one roof style and builds what is needed to draw it. The integer index packs three
 * choices (shape, tile group, colour), which getGroup, getIndex and isCustom unpack with modulo
 * arithmetic. createPath turns the shape part into an outline, and getBitmap turns the group and
 * colour into a fill image. getTileTitle maps a group to the heading used by the roof menus.
 */
package br.com.garbetia.baixarpouinfinito.house.roofs;

import android.graphics.Bitmap;
import android.graphics.Path;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.dialog.Stage;
import br.com.garbetia.baixarpouinfinito.graphics.ColorUtils;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;

// index = shape (thousands) + tile group (hundreds) + colour (units)
public class PathStyle extends Stage {
	/**
	 * Group 0 returns the plain key "colors" and 100–300 join the roof_tiles string with a suffix
	 * of 1–3; any other group falls through and returns an empty string.
	 */
	public static String getTileTitle(int group) {
		String title = "";
		
		switch (group) {
			case 0: title = "colors"; break;
			case 100: title = App.getStringByName("roof_tiles") +" 1"; break;
			case 200: title = App.getStringByName("roof_tiles") +" 2"; break;
			case 300: title = App.getStringByName("roof_tiles") +" 3"; break;
		}
		
		return title;
	}

	public String getLabel(App app) {
		return app.getLocalizedName(ColorUtils.getColorName(getIndex()));
	}
	
	public Bitmap getBitmap(App app) {
		Bitmap bmp;
		int color = getIndex();
		
		// colour 6 has its own image; the others are tinted from the red one and cached
		if (color == 6) {
			bmp = Utils.loadImage("house/roofs/" + getGroup() + "/" + ColorUtils.getColorName(color) +".png");
		} else {
			// The cache key is the full index, e.g. 2305 (low triangle, group 300, colour 5), so
			// each shape keeps its own cached copy even though the image depends only on group and
			// colour.
			String name = "" + index;
			bmp = App.loadCachedBitmap("house/roofs", name);
			
			if (bmp == null) {
				// On a cache miss the group's red image is recoloured; the result is saved only
				// when recolor returns non-null, and a null result is returned to the caller as
				// is.
				bmp = Utils.loadImage("house/roofs/" + getGroup() +"/red.png");
				bmp = ColorUtils.recolor(bmp, color);
				if (bmp != null) {
					App.saveBitmapAsync(bmp, "house/roofs", name);
				}
			}
		}
		
		return bmp;
	}
	
	public PathStyle(int group, int index, int cashPrice, int goldPrice) {
		super(23, index, group, cashPrice, goldPrice);
	}
	
	/**
	 * True for groups 100–300 (index mod 1000 from 101 to 320); plain colour styles, with index
	 * mod 1000 from 1 to 20, give false.
	 */
	public boolean isCustom() {
		return (index % 1000) > 100;
	}
	
	/**
	 * Drops the shape thousands and the id units: 3215 % 1000 = 215, / 100 = 2, * 100 = 200.
	 */
	public int getGroup() {
		return ((index % 1000) / 100) * 100;
	}
	
	/**
	 * Colour id from 1 to 20 for the styles PathStyleList creates; it can use the tens digit, e.g.
	 * 3215 gives 15.
	 */
	public int getIndex() {
		return (index % 100);
	}
	
	/**
	 * Each outline starts at the origin, runs along a base from -width to +width on y = 0 and
	 * rises into negative y, so the origin is the base midpoint; width is 160 scaled by
	 * App.scaleX. An unknown shape value yields an empty path.
	 */
	public Path createPath() {
		Path path = new Path();

		switch ((index / 1000) * 1000) {
			case 1000: // triangle
				float width = 160.0f * App.scaleX;
				float height = width;
	
				path.lineTo(-width, 0);
				path.lineTo(0, -height);
				path.lineTo( width, 0);
				path.close();
				
				return path;
				
			case 2000: // low triangle
				width = 160.0f * App.scaleX;
				height = 0.5f * width;
	
				path.lineTo(-width, 0);
				path.lineTo(0, -height);
				path.lineTo( width, 0);
				path.close();
				
				return path;
				
			case 3000: // arch
				width = 160.0f * App.scaleX;
				height = width;
	
				path.lineTo(-width, 0);
				// Both control points sit at -height, so at t = 0.5 the curve reaches only 0.75 of
				// that height: with scaleX 1 and width 160, the apex is at y = -120.
				path.cubicTo(-width, -height, width, -height, width, 0);
				path.close();
				
				return path;
				
			case 4000: // slope rising to the right
				width = 160.0f * App.scaleX;
				height = 0.80f * width;
	
				path.lineTo(-width, 0);
				// Right-angled outline with its vertical edge at x = width; with width 160 the
				// height is 128.
				path.lineTo(width * 1.0f, -height);
				path.lineTo(width, 0);
				path.close();
				
				return path;
				
			case 5000: // slope rising to the left
				width = 160.0f * App.scaleX;
				height = 0.80f * width;
	
				path.lineTo(width, 0);
				path.lineTo(-width * 1.0f, -height);
				path.lineTo(-width, 0);
				path.close();
				
				return path;
				
			case 6000: // trapezoid
				width = 160.0f * App.scaleX;
				height = 0.9f * width;
	
				path.lineTo(-width, 0);
				// The top edge spans 80% of the base, from -0.8·width to +0.8·width.
				path.lineTo(-width * 0.8f, -height);
				path.lineTo(width * 0.8f, -height);
				path.lineTo(width, 0);
				path.close();
				
				return path;
				
			case 7000: // low trapezoid
				width = 160.0f * App.scaleX;
				height = 0.5f * width;
	
				path.lineTo(-width, 0);
				path.lineTo(-width * 0.8f, -height);
				path.lineTo(width * 0.8f, -height);
				path.lineTo(width, 0);
				path.close();
				
				return path;
		}
		
		return path;
	}
}
