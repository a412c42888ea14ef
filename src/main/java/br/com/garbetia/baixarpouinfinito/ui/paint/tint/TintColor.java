package br.com.garbetia.baixarpouinfinito.ui.paint.tint;

/**
 * A pair of colours for tinting a drawn figure: an accent and the main colour. Callers pass the
 * accent first, e.g. new TintColor(0, 0xff3eabff) for a plain blue body with no accent.
 */
public class TintColor {
	/** Accent colour as given; an alpha of 0 (as in 0x00000000) means no accent. */
	public final int accent;

	/** Main colour as given; a plain 0xRRGGBB palette value counts as opaque. */
	public final int color;

	public TintColor(int accent, int color) {
		this.accent = accent;
		this.color = color;
	}

	/**
	 * The main colour with a full alpha. Palette entries carry no alpha byte, so 0x3eabff and
	 * 0xff3eabff both give 0xff3eabff.
	 */
	public int getColor() {
		return 0xff000000 | color;
	}

	/**
	 * The accent exactly as given, so a transparent accent stays transparent.
	 */
	public int getAccent() {
		return accent;
	}

	public boolean hasAccent() {
		return (accent >>> 24) != 0;
	}
}
