/*
 * Category node of the wig catalog whose int value packs a style id and up to three colour parts.
 * getChildren and getItems read those fields to decide whether a node opens more colour choices or
 * a set of twenty wig items. loadBitmap finds a picture for the node's button, and getLabel and
 * getDefaultName give its titles.
 */
package br.com.garbetia.baixarpouinfinito.state;

import android.graphics.Bitmap;
import android.util.SparseArray;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.network2.ItemTree;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.graphics.ColorUtils;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;

import java.util.ArrayList;

public class Wig extends Node {
	
	public Wig(int value) {
		super(value);
	}
	
	// The lowest three digits hold the style id
	private int getStyleId(int val) {
		return val % 1000;
	}
	
	// Parts 1 and 2 are two-digit fields above the style id, part 3 is the rest
	private int getPart(int v, int part) {
		// For v = 20305100: the style is 100, part 1 = 20305 % 100 = 5, part 2 = 203 % 100 = 3,
		// and part 3 = 2.
		if (part == 1) {
			return (v / 1000) % 100;
		}
		else if (part == 2) {
			return (v / 100000) % 100;
		}
		else return v / 10000000;
	}

	public Bitmap loadBitmap(ItemTree catalog, SparseArray<ArrayList<Tile>> cache, SparseArray<ArrayList<Node>> cacheNode) {
		Bitmap bitmap;
		int val = getValue();
		int id = getStyleId(val);
		// A bare style value below 1000 has its own category picture; a coloured node instead
		// borrows the picture of one catalog item.
		if (val == id) {
			bitmap = Utils.loadImage("wigs/c" + id + ".png");
		}
		else {
			int p1 = getPart(val,  1);
			int p2 = getPart(val,  2);
			if (p2 == 0) p2 = p1;
			// Builds an id with part 3 set to part 1. For val = 5100, p1 = 5, p2 falls back to 5,
			// and childId = 50505100.
			int childId = p1 * 10000000 + p1 * 1000 + p2 * 100000 + id;
			WigItem item = (WigItem)catalog.findItem(childId, cache, cacheNode);
			bitmap = item != null ? item.getBitmap(true) : null;
		}
		return bitmap;
	}

	@Override
	public ArrayList<Node> getChildren() {
		int val = getValue();
		// Only style 100 has subcategories: first twenty colour choices at field 3, then twenty at
		// field 5. Once parts 1 and 2 are both set it returns null, so a tap opens the item list
		// instead.
		if (getStyleId(val) == 100) {
			ArrayList<Node> children = null;
			int p1 = getPart(val, 1);
			if (p1 == 0) {
				children = new ArrayList<Node>();
				for (int v = 1; v <= 20; v++) {
					children.add(new Wig(Tile.encodeField(val, v, 3)));
				}
			}
			else {
				int p2 = getPart(val, 2);
				if (p2 == 0) {
					children = new ArrayList<Node>();
					for (int v = 1; v <= 20; v++) {
						children.add(new Wig(Tile.encodeField(val, v, 5)));
					}
				}
			}
			return children;
		}
		return null;
	}

	@Override
	public ArrayList<Tile> getItems() {
		ArrayList<Tile> items = null;
		int val = getValue();
		// Other styles list twenty items straight away. Style 100 lists items only once parts 1
		// and 2 are set and part 3 is still zero; otherwise it returns null.
		if (getStyleId(val) != 100) {
			items = new ArrayList<Tile>();
			for (int v = 1; v <= 20; v++) {
				items.add(new WigItem(this, Tile.encodeField(val, v, 3)));
			}
		}
		else {
			int p1 = getPart(val, 1);
			if (p1 != 0) {
				int p2 = getPart(val, 2);
				if (p2 != 0) {
					int p3 = getPart(val, 3);
					if (p3 == 0) {
						items = new ArrayList<Tile>();
						for (int v = 1; v <= 20; v++) {
							items.add(new WigItem(this, Tile.encodeField(val, v, 7)));
						}
					}
				}
			}
		}
		return items;
	}

	public String getLabel() {
		int val = getValue();
		int p1 = getPart(val, 1);
		int p2 = getPart(val, 2);
		return p1 != 0 && p2 != 0 ? 
				ColorUtils.getColorName(p1) + "-" + ColorUtils.getColorName(p2) :
				getDefaultName();
	}
	
	public String getDefaultName() {
		final int val = getValue();
		switch (val) {
		case 10:
			return "Punk";
		case 20:
			return "Zoufy";
		case 30:
			return "Ooga";
		case 40:
			return "Bieber";
		case 50:
			return "Pretty";
		case 60:
			return "Wavy";
		case 70:
			return "Afro";
		case 80:
			return "Mohawk";
		case 90:
			return "Sasuke";
		case 100:
			return "Ponytail";
		default: {
			int p1 = getPart(val, 1);
			if (p1 != 0) {
				int p2 = getPart(val, 2);
				return App.getStringByName(ColorUtils.getColorName(p2 != 0 ? p2 : p1));
			}
			return "";
		}
		}
	}
}
