package br.com.garbetia.baixarpouinfinito.menu.wallpaper;

import android.graphics.Bitmap;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;

import java.io.Serializable;

/**
 * The look of a wall: a flat colour, or a tiled wallpaper design when color is 0. The state keeps
 * one per room and one for the outside of the house, and changes them in place.
 */
public class FrameStyle implements Serializable {

	private static final long serialVersionUID = 1L;

	// RGB without alpha, or 0 to tile the design instead
	public int color;

	// Wallpaper design, the id of its image under wallpapers/; 0 is the default design
	public int pattern;

	/**
	 * The default design.
	 */
	public FrameStyle() {
	}

	/**
	 * A tiled design.
	 */
	public FrameStyle(int pattern) {
		this.pattern = pattern;
	}

	/**
	 * Takes the look of another style.
	 */
	public void set(FrameStyle other) {
		color = other.color;
		pattern = other.pattern;
	}

	/**
	 * The tile of the design; callers use it only while color is 0.
	 */
	public Bitmap getBitmap(App app) {
		return Utils.loadImage("wallpapers/" + pattern + ".png");
	}
}
