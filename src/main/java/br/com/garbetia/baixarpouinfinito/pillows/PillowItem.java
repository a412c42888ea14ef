/*
 * Node in a three-level pillow tree encoded in its code. Root 100 has children 101 to 120 (colour
 * one), each of those has children adding 1000 to 20000 (colour two), and a node with both colours
 * yields 20 Pillow tiles by adding 100000 to 2000000 (colour three). Titles, subtitles and preview
 * codes are all derived from the same decoded parts.
 */
package br.com.garbetia.baixarpouinfinito.pillows;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.graphics.ColorUtils;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

import java.util.ArrayList;

// Node object representing a pillow type
public class PillowItem extends Node {

	public PillowItem(int _code) {
		super(_code);
	}

	private int baseCode(int code) {
		return 100;
	}

	private int codePart(int code, int n) {
		int ret;
		if (n == 1) {
			ret = (code % 1000) - 100;
		} else if (n == 2) {
			ret = (code / 1000) % 100;
		} else {
			ret = code / 100000;
		}
		return ret;
	}

	@Override
	public ArrayList<Node> getChildren() {
		ArrayList<Node> nodes = null;
		int code = getValue();
		int ours = codePart(code, 1);
		// Example: 100 gives 101 to 120; 105 gives 1105, 2105 and so on to 20105; 3105 has both
		// parts set and gets null.
		if (ours == 0) {
			nodes = new ArrayList<Node>();
			for (int i = 1; i <= 20; ++i) {
				int et = code + i;
				nodes.add(new PillowItem(et));
			}
		} else {
			int three = codePart(code, 2);
			if (three == 0) {
				nodes = new ArrayList<Node>();
				for (int i = 1; i <= 20; ++i) {
					int et = code + i * 1000;
					nodes.add(new PillowItem(et));
				}
			}
		}
		return nodes;
	}

	@Override
	public ArrayList<Tile> getItems() {
		ArrayList<Tile> items = null;
		int code = getValue();
		int one = codePart(code, 1);
		// Example: 3105 has parts 5 and 3, so it yields tiles 103105 through 2003105. A node
		// lacking either colour gets null.
		if (one != 0) {
			int two = codePart(code, 2);
			if (two != 0) {
				int three = codePart(code, 3);
				if (three == 0) {
					items = new ArrayList<Tile>();
					for (int i = 1; i <= 20; ++i) {
						int ec = code + i * 100000;
						Pillow candidate = new Pillow(this, ec);
						items.add(candidate);
					}
				}
			}
		}
		return items;
	}

	public String getTitle() {
		int code = getValue();
		String ret;
		int one = codePart(code, 1);
		int two = codePart(code, 2);
		// The root shows the pillows string, a two-colour node shows both colour names joined by
		// "-", and a one-colour node falls back to getSubtitle().
		if (one == 0) {
			ret = App.getStringById(R.string.pillows);
		} else if (one != 0 && two != 0) {
			ret = App.getStringByName(ColorUtils.getColorName(one)) + "-"
			        + App.getStringByName(ColorUtils.getColorName(two));
		} else {
			ret = getSubtitle();
		}
		return ret;
	}

	public String getSubtitle() {
		int code = getValue();
		String ret;
		int one = codePart(code, 1);
		int two = codePart(code, 2);
		if (one != 0) {
			// Names the most specific colour set: colour two when present, otherwise colour one;
			// the root has no subtitle.
			ret = App.getStringByName(ColorUtils.getColorName(two != 0 ? two : one));
		} else {
			ret = "";
		}
		return ret;
	}

	public int getPreviewCode() {
		int code = getValue();
		int prep = baseCode(code);
		int one;
		int two;
		int three;
		switch (code) {
		// The root has no colour of its own, so fixed parts 6, 18 and 12 give code 1218106.
		case 100:
			one = 6;
			three = 12;
			two = 18;
			break;
		default:
			// Other nodes fill missing parts with colour one: 105 gives 505105, and 3105 gives
			// 503105.
			one = codePart(code, 1);
			two = codePart(code, 2);
			if (two == 0) {
				two = one;
			}
			three = one;
		}
		return Pillow.computeCode(prep, one, two, three);
	}
}
