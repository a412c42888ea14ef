package br.com.garbetia.baixarpouinfinito.game.items.palettes;

/**
 * A preset pet colour. GameState keeps a list of them, and outfit previews dress the pet in the one
 * their group names, so the pet's visible skin suits the outfit.
 */
public class Palette {

	private final int bodyColor;

	/**
	 * bodyColor is an ARGB colour.
	 */
	public Palette(int bodyColor) {
		this.bodyColor = bodyColor;
	}

	public int getBodyColor() {
		return bodyColor;
	}
}
