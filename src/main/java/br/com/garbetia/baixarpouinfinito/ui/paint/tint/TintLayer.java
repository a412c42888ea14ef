package br.com.garbetia.baixarpouinfinito.ui.paint.tint;

/**
 * The tint applied over a whole figure: its colours plus an optional pattern drawn in the accent
 * colour. Callers pass null for a plain tint.
 */
public class TintLayer {
	public final TintColor tint;

	/** Pattern drawn over the main colour, or null for none. */
	public final Object pattern;

	public TintLayer(TintColor tint, Object pattern) {
		this.tint = tint;
		this.pattern = pattern;
	}

	/**
	 * The opaque main colour.
	 */
	public int getColor() {
		return tint.getColor();
	}

	/**
	 * The accent colour as given; transparent when the tint has none.
	 */
	public int getAccent() {
		return tint.getAccent();
	}

	public boolean hasPattern() {
		return pattern != null;
	}
}
