package br.com.garbetia.baixarpouinfinito.graphics;

import java.util.List;

/**
 * Splits the country table into the three flag ball lists (groups 1 to 3). The cut is the one
 * the ball levels 510, 511 and 512 use on ColorTable.getIndexes(null).
 */
public class ColorGroups {
	/**
	 * Group (1, 2 or 3) of a country index, or 0 for an index that is not in the table.
	 */
	public static int getGroup(int index) {
		List<Integer> indexes = ColorTable.getIndexes(null);
		int position = indexes.indexOf(index);
		if (position < 0) {
			return 0;
		}
		int size = indexes.size();
		if (position <= size / 3) {
			return 1;
		}
		if (position <= size * 2 / 3) {
			return 2;
		}
		return 3;
	}
}
