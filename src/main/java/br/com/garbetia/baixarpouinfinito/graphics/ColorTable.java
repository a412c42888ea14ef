package br.com.garbetia.baixarpouinfinito.graphics;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Table of the countries whose flags are drawn on the flag balls. Entries are indexed 1 to 74;
 * a ball stores its index packed into the rank (Ball.encodeId(501, index)).
 */
public class ColorTable {
	/** ISO 3166 country code of each index; index 0 is unused. */
	private static final String[] CODES = {
		"",
		"dz", "ar", "au", "at", "be", "bo", "ba", "br", "bg", "cm",
		"ca", "cl", "cn", "co", "cr", "hr", "cz", "dk", "ec", "eg",
		"fi", "fr", "de", "gh", "gr", "hn", "hu", "is", "in", "id",
		"ir", "ie", "il", "it", "ci", "jp", "my", "mx", "ma", "nl",
		"nz", "ng", "no", "pk", "pa", "py", "pe", "ph", "pl", "pt",
		"qa", "ro", "ru", "sa", "sn", "rs", "sg", "sk", "si", "za",
		"kr", "es", "se", "ch", "th", "tn", "tr", "ua", "ae", "gb",
		"us", "uy", "ve", "vn"
	};

	/**
	 * Every index of the table, sorted by country name in the given language (null for the
	 * device language), so the flag lists read alphabetically.
	 */
	public static List<Integer> getIndexes(Locale locale) {
		final Locale language = locale != null ? locale : Locale.getDefault();
		final Collator collator = Collator.getInstance(language);
		List<Integer> indexes = new ArrayList<Integer>();
		for (int i = 1; i < CODES.length; i++) {
			indexes.add(i);
		}
		Collections.sort(indexes, new Comparator<Integer>() {
			@Override
			public int compare(Integer a, Integer b) {
				return collator.compare(getName(a, language), getName(b, language));
			}
		});
		return indexes;
	}

	/**
	 * Flag image name under "balls/501/", the lower-case country code (e.g. "br"). An index
	 * outside the table gives "".
	 */
	public static String getFileName(int index) {
		return isValid(index) ? CODES[index] : "";
	}

	/**
	 * Country name in the device language. An index outside the table gives "".
	 */
	public static String getLocalizedName(int index) {
		return getName(index, Locale.getDefault());
	}

	private static String getName(int index, Locale language) {
		return isValid(index) ? new Locale("", CODES[index]).getDisplayCountry(language) : "";
	}

	private static boolean isValid(int index) {
		return index > 0 && index < CODES.length;
	}
}
