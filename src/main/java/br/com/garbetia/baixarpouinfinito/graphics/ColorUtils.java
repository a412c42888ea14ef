package br.com.garbetia.baixarpouinfinito.graphics;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * The shared palette of 20 item colours, indexed 1 to 20. Shop items, outfits and balls store one
 * of these indexes and ask here for its name, its colour or a recoloured copy of their art.
 * <p>
 * The art is drawn in red (index 6), so a red image is recoloured into every other index: the
 * chromatic colours (2 to 17) by changing the hue, and the neutral ones (1 black, 18 white, 19
 * silver, 20 gray) by removing the saturation and changing the brightness.
 * <p>
 * A name is a lower-case word such as "red". It is both the asset file name
 * ("balls/100/red.png") and the string resource name given to App.getStringByName.
 */
public class ColorUtils {
	/** Index of the colour the art is drawn in; its images are used without recolouring. */
	private static final int BASE = 6;

	private static final String[] NAMES = {
		"",
		"black", "brown", "yellow", "gold", "orange",
		"red", "pink", "magenta", "purple", "violet",
		"indigo", "blue", "cyan", "turquoise", "mint",
		"green", "lime", "white", "silver", "gray"
	};

	/** Opaque colour of each index. */
	private static final int[] COLORS = {
		0xFFE00000,
		0xFF000000, 0xFF917144, 0xFFF5E11E, 0xFFD4A017, 0xFFE4921D,
		0xFFE00000, 0xFFFF65E0, 0xFFD62AB4, 0xFFA040D0, 0xFF9D61D8,
		0xFF4B3FD8, 0xFF2F9BE8, 0xFF1EC8E6, 0xFF1ED2C0, 0xFF0FD1AA,
		0xFF36B42C, 0xFF9BD21E, 0xFFFFFFFF, 0xFFC0C0C0, 0xFF919191
	};

	/** Hue (0 to 360) that turns the red art into each chromatic index; -1 marks a neutral one. */
	private static final int[] HUES = {
		0,
		-1, 30, 55, 45, 30,
		0, 315, 302, 288, 270,
		245, 205, 188, 174, 160,
		115, 85, -1, -1, -1
	};

	/** Brightness of the red the art is drawn in (0xE0 / 0xFF). */
	private static final float BASE_BRIGHTNESS = 0xE0 / 255f;

	/** Darkest brightness factor for neutral colours, so black art keeps some shading. */
	private static final float MIN_BRIGHTNESS = 0.2f;

	private static boolean isValid(int index) {
		return index > 0 && index < NAMES.length;
	}

	// ---------------------------------------------------------------------------------------
	// Names

	/**
	 * Lower-case word for the colour, e.g. "red" for 6; it is used as an image file name and as
	 * a string resource name. An index outside 1 to 20 gives "".
	 */
	public static String getColorName(int index) {
		return isValid(index) ? NAMES[index] : "";
	}

	// ---------------------------------------------------------------------------------------
	// Colours

	/**
	 * Opaque ARGB colour of the index, ready for Paint.setColor. An index outside 1 to 20 gives
	 * red, the colour of the unrecoloured art.
	 */
	public static int getColor(int index) {
		return COLORS[isValid(index) ? index : 0];
	}

	/**
	 * The colour as a 24-bit RGB value with no alpha bits; callers add 0xFF000000 to it.
	 */
	public static int getColorValue(int index) {
		return getColor(index) & 0x00FFFFFF;
	}

	/**
	 * Background of a colour box in a shop list: the colour itself, except that white is shown
	 * light gray (0xFFEEEEEE) and black leaves the box transparent.
	 */
	public static int getBoxColor(int index) {
		switch (index) {
		case 1:
			return 0x00000000;
		case 18:
			return 0xFFEEEEEE;
		default:
			return getColor(index);
		}
	}

	/**
	 * Hue in degrees (0 to 360) to pass to Utils.recolorBitmap so red art takes this colour.
	 * Neutral colours (black, white, silver, gray) have no hue and give 0.
	 */
	public static int getHue(int index) {
		int hue = HUES[isValid(index) ? index : 0];
		return hue < 0 ? 0 : hue;
	}

	// ---------------------------------------------------------------------------------------
	// Bitmaps

	/**
	 * Returns a copy of red art recoloured to the index. Brown (2) is darkened the same way the
	 * item classes do it, with half colorizing. The red index, and any index outside 1 to 20,
	 * return the bitmap itself.
	 *
	 * @param redOnly
	 *            If true, only red-toned pixels (hue below 5) change, so other parts of the art
	 *            keep their colour.
	 */
	public static Bitmap recolor(Bitmap b, int index, boolean redOnly) {
		if (b == null || index == BASE || !isValid(index)) {
			return b;
		}
		if (HUES[index] < 0) {
			// Neutral colours are grays, so any channel gives their brightness.
			return neutralize(b, Color.blue(COLORS[index]) / 255f, redOnly);
		}
		return Utils.recolorBitmap(b, HUES[index], index == 2 ? 0.5f : 1.0f, redOnly);
	}

	public static Bitmap recolor(Bitmap b, int index) { return recolor(b, index, false); }

	/**
	 * Turns red art gray and rescales its brightness towards the target brightness (0 black to 1
	 * white). The change grows with each pixel's saturation, so gray outlines and highlights are
	 * kept as they are.
	 */
	private static Bitmap neutralize(Bitmap b, float brightness, boolean redOnly) {
		float factor = Math.max(brightness, MIN_BRIGHTNESS) / BASE_BRIGHTNESS;
		int width = b.getWidth();
		int height = b.getHeight();
		int[] pixels = new int[width * height];
		b.getPixels(pixels, 0, width, 0, 0, width, height);

		float[] hsv = new float[3];
		for (int p = 0; p < pixels.length; p++) {
			int c = pixels[p];
			int alpha = Color.alpha(c);
			if (alpha != 0) {
				Color.colorToHSV(c, hsv);
				if (!(redOnly && hsv[0] >= 5)) {
					// A fully saturated pixel is scaled by factor, a gray one is not changed.
					hsv[2] = Math.min(1f, hsv[2] * (1 + hsv[1] * (factor - 1)));
					hsv[1] = 0;
					pixels[p] = Color.HSVToColor(alpha, hsv);
				}
			}
		}

		Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		out.setPixels(pixels, 0, width, 0, 0, width, height);
		return out;
	}
}
