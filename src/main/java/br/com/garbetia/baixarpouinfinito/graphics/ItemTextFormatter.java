package br.com.garbetia.baixarpouinfinito.graphics;

/**
 * Turns the decoration number stored in an item code into the text shown on the item, e.g. the
 * letter on a superhero costume.
 */
public class ItemTextFormatter {
	/**
	 * 1 to 26 give the letters "A" to "Z", 0 gives "" (no decoration), and any other value is
	 * shown as its number.
	 */
	public static String format(int value) {
		if (value == 0) {
			return "";
		}
		if (value >= 1 && value <= 26) {
			return String.valueOf((char) ('A' + value - 1));
		}
		return "" + value;
	}
}
